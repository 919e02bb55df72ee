/*
 * Immutable description of one block to interact with inside a block-interact objective: its
 * coordinate and type, whether it is optional, and a script for completion. As a QuestComponent it
 * reaches its quest through the objective. Equality and hashing use only the id.
 */
package com.sydalix.core.quest;

import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.core.quest.element.QuestBlockInteractObjective;

import java.util.Objects;
import java.util.UUID;

public class QuestObjectiveBlockInteract implements QuestComponent<QuestBlockInteractObjective> {
	private final UUID						    id;
	private final BlockCoordinate			    blockCoordinate;
	private final String						blockType;
	private final boolean						optional;
	/**
	 * Script text kept as given; this class neither checks nor runs it.
	 */
	private final String						onCompleteScript;
	private final QuestBlockInteractObjective objective;

	public QuestObjectiveBlockInteract(UUID id, BlockCoordinate blockCoordinate, String blockType, boolean optional,
									   String onCompleteScript, QuestBlockInteractObjective objective) {
		this.id = id;
		this.blockCoordinate = blockCoordinate;
		this.blockType = blockType;
		this.optional = optional;
		this.onCompleteScript = onCompleteScript;
		this.objective = objective;
	}

	public UUID getId() {
		return id;
	}

	public BlockCoordinate getBlockCoordinate() {
		return blockCoordinate;
	}

	public String getBlockType() {
		return blockType;
	}

	public boolean isOptional() {
		return optional;
	}

	public QuestBlockInteractObjective getObjective() {
		return objective;
	}

	@Override
	public QuestBlockInteractObjective getElement() {
		// Returning the objective makes QuestComponent.getQuest resolve as objective.getQuest().
		return getObjective();
	}

	public String getOnCompleteScript() {
		return onCompleteScript;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		QuestObjectiveBlockInteract that = (QuestObjectiveBlockInteract) o;
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	@Override
	public String toString() {
		// Renders as the objective text, then " > ", then the id; throws NullPointerException if
		// the objective or the id is null.
		return objective.toString() + " > " + id.toString();
	}
}
