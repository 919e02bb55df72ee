/*
 * Quest definition keyed by id. Display texts, type, story group, start-title settings, abandon
 * script, state, and the menu and achievement flags are fixed at construction. Rewards, elements
 * and local placeholders can be replaced later. Elements and local placeholders are not
 * constructor arguments, so they stay null until the protected setters run, and every element or
 * placeholder lookup depends on that. Equality and hash code use only the id, so two instances
 * with the same id are equal even if other fields differ.
 */
package com.sydalix.core.quest;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.QuestState;
import com.sydalix.common.QuestType;
import com.sydalix.core.quest.element.QuestElement;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.placeholder.QuestLocalPlaceholder;

import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

public class Quest extends QuestAdapter implements RepositoryEntity<Integer> {
    private final int id;
    private final String name;
    private final String notYetPlayedDescription;
    private final String hasBeenPlayedDescription;
    private final QuestType questType;
    /**
     * Boxed, so it can hold null as well as a group id.
     */
    private final Integer questStoryGroupId;
    private final String storyGroupHighlight;
    private final String askMessage;
    private final boolean showStartTitle;
    private final String customStartTitleText;
    /**
     * Not final, unlike most fields, so setRewards can replace the rewards after construction.
     */
    private QuestRewards rewards;
    private final String onAbandonScript;
    private final boolean hiddenFromMenuWhenNotComplete;
    private final QuestState questState;
    private final boolean achievement;
    private final boolean showOnProgression;
    /**
     * Filled through setElements rather than the constructor, and null until then.
     */
    private List<QuestElement> elements;
    private List<QuestLocalPlaceholder> localPlaceholders;

    public Quest(int id, String name, String notYetPlayedDescription, String hasBeenPlayedDescription, QuestType questType,
                    Integer questStoryGroupId, String storyGroupHighlight, String askMessage, boolean showStartTitle,
                    String customStartTitleText, QuestRewards rewards, String onAbandonScript, boolean hiddenFromMenuWhenNotComplete,
                    QuestState questState, boolean achievement, boolean showOnProgression) {
        this.id = id;
        this.name = name;
        this.notYetPlayedDescription = notYetPlayedDescription;
        this.hasBeenPlayedDescription = hasBeenPlayedDescription;
        this.questType = questType;
        this.questStoryGroupId = questStoryGroupId;
        this.storyGroupHighlight = storyGroupHighlight;
        this.askMessage = askMessage;
        this.showStartTitle = showStartTitle;
        this.customStartTitleText = customStartTitleText;
        this.rewards = rewards;
        this.onAbandonScript = onAbandonScript;
        this.hiddenFromMenuWhenNotComplete = hiddenFromMenuWhenNotComplete;
        this.questState = questState;
        this.achievement = achievement;
        this.showOnProgression = showOnProgression;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNotYetPlayedDescription() {
        return notYetPlayedDescription;
    }

    public String getHasBeenPlayedDescription() { return hasBeenPlayedDescription; }

    public QuestType getQuestType() {
        return questType;
    }

    /**
     * Overrides the QuestAdapter accessor with the value given at construction.
     */
    @Override
    public Integer getQuestStoryGroupId() {
        return questStoryGroupId;
    }

    public String getStoryGroupHighlight() {
        return storyGroupHighlight;
    }

    public String getAskMessage() {
        return askMessage;
    }

    public boolean isShowStartTitle() {
        return showStartTitle;
    }

    public String getCustomStartTitleText() {
        return customStartTitleText;
    }

    public QuestRewards getRewards() {
        return rewards;
    }

    public void setRewards(QuestRewards rewards) {
        this.rewards = rewards;
    }

    public List<QuestElement> getElements() {
        return elements;
    }

    /**
     * Returns the first element whose id equals the given UUID, cast to whatever element type the
     * caller assigns it to.
     */
    @SuppressWarnings("unchecked")
    public <T extends QuestElement> T getElementById(UUID id) {
        // Throws NoSuchElementException when no element has this id, and ClassCastException when
        // the caller expects another element type.
        return (T) getElements().stream().filter(e -> e.getId().equals(id)).findFirst().orElseThrow();
    }

    /**
     * Returns the first element in list order whose name key matches, and throws
     * NoSuchElementException when none does. An element with a null name key makes equals throw a
     * NullPointerException.
     */
    public QuestElement getElementByNameKey(String nameKey) {
        return getElements().stream().filter(e -> e.getNameKey().equals(nameKey)).findFirst().orElseThrow();
    }

    /**
     * The stream is built on the current elements list, but it filters nothing until the caller
     * runs a terminal operation.
     */
    public Stream<QuestStartElement> getTimeActiveStartingElements() {
        return getElements().stream()
                            .filter(QuestStartElement.class::isInstance)
                            .map(QuestStartElement.class::cast)
                            .filter(QuestStartElement::isTimeActive);
    }

    protected void setElements(List<QuestElement> elements) {
        this.elements = elements;
    }

    public List<QuestLocalPlaceholder> getLocalPlaceholders() {
        return localPlaceholders;
    }

    /**
     * Keeps the placeholders whose identifier appears in the given list, in the placeholder list's
     * own order. List.contains makes each check linear in the size of the identifiers list, and
     * Stream.toList returns an unmodifiable result.
     */
    public List<QuestLocalPlaceholder> getLocalPlaceholders(List<String> identifiers) {
        return getLocalPlaceholders().stream().filter(p -> identifiers.contains(p.getIdentifier())).toList();
    }

    protected void setLocalPlaceholders(List<QuestLocalPlaceholder> localPlaceholders) {
        this.localPlaceholders = localPlaceholders;
    }

    public String getOnAbandonScript() {
        return onAbandonScript;
    }

    public boolean isHiddenFromMenuWhenNotComplete() {
        return hiddenFromMenuWhenNotComplete;
    }

    public QuestState getQuestState() {
        return questState;
    }

    /**
     * isLive and isArchived each compare against one QuestState, so a quest in any other state
     * answers false to both.
     */
    public boolean isLive() {
        return this.questState == QuestState.LIVE;
    }

    public boolean isArchived() {
        return this.questState == QuestState.ARCHIVED;
    }

    public boolean isAchievement() {
        return achievement;
    }

    public boolean isShowOnProgression() {
        return showOnProgression;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Quest quest = (Quest) o;
        return id == quest.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Formats as the id, a spaced dash and the name; for example, quest 7 named Harvest prints as
     * "7 - Harvest".
     */
    @Override
    public String toString() {
        return this.id + " - " + this.name;
    }
}
