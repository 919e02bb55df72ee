/*
 * Immutable record of one output of a quest element. It holds a UUID, an output type, a string
 * identifier, its links and a back-reference to the owning element. Equality and hashing use the
 * UUID only.
 */
package com.sydalix.core.quest.element;

import com.sydalix.common.QuestElementOutputType;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Output of a quest element; firing it follows its links to activate or deactivate the target
 * elements.
 */
public class QuestElementOutput {

    private final UUID id;
    private final QuestElementOutputType type;
    private final String identifier;
    private final List<QuestElementOutputLink> links;
    /**
     * The owning element, used only by toString here and not exposed by a getter.
     */
    private final QuestElement element;

    public QuestElementOutput(UUID id, QuestElementOutputType type, String identifier,
                              List<QuestElementOutputLink> links, QuestElement element) {
        this.id = id;
        this.type = type;
        this.identifier = identifier;
        this.links = links;
        this.element = element;
    }

    public UUID getId() {
        return id;
    }

    public QuestElementOutputType getType() {
        return type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public List<QuestElementOutputLink> getLinks() {
        return links;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuestElementOutput that = (QuestElementOutput) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // Prints the element's own toString, then " > " and the identifier. For example, an
        // element printing as E with identifier done gives "E > done". Throws NullPointerException
        // if the element is null.
        return element.toString() + " > " + identifier;
    }
}
