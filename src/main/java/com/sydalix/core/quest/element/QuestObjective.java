/*
 * Abstract layer between QuestElement and the concrete objectives. It adds the start message, the
 * hint and the silent, title and compass flags, all fixed at construction. It narrows both
 * lifecycle factories to QuestObjectiveElementLifecycle, so code that holds a QuestObjective gets
 * an objective lifecycle without casting.
 */
package com.sydalix.core.quest.element;

import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.element.lifecycle.QuestObjectiveElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.UUID;

public abstract class QuestObjective extends QuestElement {
    
    private final String startMessage;
    private final String hint;
    private final boolean silent;
    private final boolean showTitle;
    private final boolean showOnCompass;
    
    /**
     * Package-private like the constructor of QuestElement, so concrete objectives must live in
     * this package.
     */
    QuestObjective(UUID id,
                   String name,
                   String nameKey,
                   Quest quest,
                   String startMessage,
                   String hint,
                   boolean silent,
                   boolean showTitle,
                   boolean showOnCompass) {
        super(id,
              name,
              nameKey,
              quest);
        
        this.startMessage = startMessage;
        this.hint = hint;
        this.silent = silent;
        this.showTitle = showTitle;
        this.showOnCompass = showOnCompass;
    }

    public String getStartMessage() {
        return startMessage;
    }

    public String getHint() {
        return hint;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isShowOnCompass() {
        return showOnCompass;
    }

    /**
     * Covariant override, and each subclass narrows the type again to its own lifecycle class.
     */
    @Override
    public abstract QuestObjectiveElementLifecycle<?> getLifecycle(QuestPlayer player);

    @Override
    public abstract QuestObjectiveElementLifecycle<?> getNewLifecycle(QuestPlayer player);

    @Override
    public boolean equals(Object o) {
        // Keeps the rule of QuestElement: same id and same runtime class.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
    
}
