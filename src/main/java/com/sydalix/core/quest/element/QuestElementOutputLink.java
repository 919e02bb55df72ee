/*
 * Links an element output to a target element. The target is identified first by its id and later
 * resolved to the element object through setTargetElement.
 */
package com.sydalix.core.quest.element;

import com.sydalix.common.QuestElementOutputLinkInputType;

import java.util.Objects;
import java.util.UUID;

public class QuestElementOutputLink {
    
    private final UUID targetElementId;
    /**
     * Null until setTargetElement is called, so callers that need the object must resolve it from
     * targetElementId first.
     */
    private QuestElement targetElement = null;
    private final QuestElementOutputLinkInputType inputType;

    public QuestElementOutputLink(UUID targetElementId, QuestElementOutputLinkInputType inputType) {
        this.targetElementId = targetElementId;
        this.inputType = inputType;
    }

    public UUID getTargetElementId() {
        return targetElementId;
    }

    public QuestElement getTargetElement() {
        return targetElement;
    }

    public void setTargetElement(QuestElement targetElement) {
        this.targetElement = targetElement;
    }

    public QuestElementOutputLinkInputType getInputType() {
        return inputType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuestElementOutputLink that = (QuestElementOutputLink) o;
        // Only the target id counts. Two links to the same element with different input types are
        // equal and hash alike, so a set keeps just one of them.
        return Objects.equals(targetElementId, that.targetElementId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(targetElementId);
    }

    @Override
    public String toString() {
        return targetElementId.toString();
    }
    
}
