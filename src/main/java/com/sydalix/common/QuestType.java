/*
 * Quest categories that carry i18n resource keys and a reset flag, plus a helper that tests for
 * each constant. The keys are built once per constant in the constructor from its lower-cased
 * name.
 */
package com.sydalix.common;

/**
 * The type of a quest.
 *
 */
public enum QuestType {

    /**
     * Only STANDARD is constructed with canBeReset set to true.
     */
    STANDARD(true),
    TUTORIAL(false),
    SPECIALIZED(false);

    private final String menuTitleKey;
    private final String startedTitleKey;
    private final String completedTitleKey;
    private final String failedTitleKey;
    private final String abandonedTitleKey;
    private final boolean canBeReset;

    /**
     * name() can be used here because the constant's name is set before the constructor body runs;
     * for TUTORIAL the menu key becomes quest.type.tutorial.menu.title.
     */
    QuestType(boolean canBeReset) {
        this.menuTitleKey = String.format("quest.type.%s.menu.title", name().toLowerCase());
        this.startedTitleKey = String.format("quest.type.%s.title.started", name().toLowerCase());
        this.completedTitleKey = String.format("quest.type.%s.title.completed", name().toLowerCase());
        this.failedTitleKey = String.format("quest.type.%s.title.failed", name().toLowerCase());
        this.abandonedTitleKey = String.format("quest.type.%s.title.abandoned", name().toLowerCase());
        this.canBeReset = canBeReset;
    }

    public String getMenuTitleKey() {
        return menuTitleKey;
    }

    public String getStartedTitleKey() {
        return startedTitleKey;
    }

    public String getCompletedTitleKey() {
        return completedTitleKey;
    }

    public String getFailedTitleKey() {
        return failedTitleKey;
    }

    public String getAbandonedTitleKey() {
        return abandonedTitleKey;
    }

    public boolean isCanBeReset() {
        return canBeReset;
    }

    public boolean isStandard() {
        return this == STANDARD;
    }

    public boolean isTutorial() {
        return this == TUTORIAL;
    }

    public boolean isSpecialized() {
        return this == SPECIALIZED;
    }
}
