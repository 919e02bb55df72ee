/*
 * One waypoint attached to a conversation text line: a target coordinate with a speed, a list of
 * actions and an order number, plus a reference back to its line. All fields are final, so they
 * are fixed after construction, though the actions list is kept as the reference passed in.
 * Equality and hashing use only the id.
 */
package com.sydalix.core.quest.element.conversation;

import com.sydalix.common.QuestWaypointAction;
import com.sydalix.common.coordinate.Coordinate;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class QuestConversationTextElementLineWaypoint {
    private final UUID id;
    private final int order;
    private final Coordinate location;
    private final double speed;
    private final List<QuestWaypointAction> actions;
    private final QuestConversationTextElementLine textElementLine;

    public QuestConversationTextElementLineWaypoint(UUID id, int order, Coordinate location, double speed, List<QuestWaypointAction> actions, QuestConversationTextElementLine textElementLine) {
        this.id = id;
        this.order = order;
        this.location = location;
        this.speed = speed;
        this.actions = actions;
        this.textElementLine = textElementLine;
    }

    public UUID getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public Coordinate getLocation() {
        return location;
    }

    public double getSpeed() {
        return speed;
    }

    public List<QuestWaypointAction> getActions() {
        return actions;
    }

    public QuestConversationTextElementLine getTextElementLine() {
        return textElementLine;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuestConversationTextElementLineWaypoint that = (QuestConversationTextElementLineWaypoint) o;
        // Only id is compared, so two waypoints with the same id are equal even if their order,
        // location or speed differ; this keeps equals consistent with hashCode.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
