package com.sydalix.core.horse.action;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HorseActionExecutePayload {

	private final Map<UUID, Double> tagUpdates = new HashMap<>();

	/**
	 * Offsets a tag's value
	 *
	 * @param tagId       the tag ID to update
	 * @param offsetValue the value to offset by
	 */
	public void addTagUpdate(UUID tagId, double offsetValue) {
		// A second update for the same tag replaces the first instead of adding to it.
		tagUpdates.put(tagId, offsetValue);
	}

	protected Map<UUID, Double> getTagUpdates() {
		return tagUpdates;
	}

}
