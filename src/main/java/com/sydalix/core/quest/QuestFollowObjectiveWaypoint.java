/*
 * Immutable waypoint of a follow-NPC objective, holding its id, order, location, speed and owning
 * objective. Equality and hashing use only the id, so two waypoints with the same id count as one
 * in sets even if their other fields differ.
 */
package com.sydalix.core.quest;

import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.quest.element.QuestFollowNpcObjective;

import java.util.Objects;
import java.util.UUID;

public class QuestFollowObjectiveWaypoint {
	private final UUID id;
	/**
	 * Stored as given; nothing here sorts waypoints or checks that order values are unique.
	 */
	private final int order;
	private final Coordinate location;
	private final double speed;
	private final QuestFollowNpcObjective objective;


	public QuestFollowObjectiveWaypoint(UUID id, int order, Coordinate location, double speed, QuestFollowNpcObjective objective) {
		this.id = id;
		this.order = order;
		this.location = location;
		this.speed = speed;
		this.objective = objective;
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

	public QuestFollowNpcObjective getObjective() {
		return objective;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// The getClass comparison means a subclass instance never equals a base instance, even
		// with the same id.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		QuestFollowObjectiveWaypoint that = (QuestFollowObjectiveWaypoint) o;
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

}
