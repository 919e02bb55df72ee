/*
 * Adapts a Faction to APIFactionDto by forwarding each getter to the wrapped faction, so the DTO
 * shows the faction's current values rather than a snapshot. Two wrappers are equal when their
 * factions are, which Faction decides by id alone, and toString yields the faction's name.
 */
package com.sydalix.core.faction;

import com.sydalix.api.common.APIColorDto;
import com.sydalix.api.common.APIFactionDto;

import java.util.Objects;

public class APIFactionDtoImpl implements APIFactionDto {

	private final Faction faction;

	public APIFactionDtoImpl(Faction faction) {
		this.faction = faction;
	}

	@Override
	public int getId() {
		return faction.getId();
	}

	@Override
	public String getName() {
		return faction.getName();
	}

	@Override
	public String getDescription() {
		return faction.getDescription();
	}

	@Override
	public String getChatTag() {
		return faction.getChatTag();
	}

	@Override
	public APIColorDto getColor() {
		// A new APIColorDto is built from the faction's Argb channels on every call, so a colour
		// replaced on the faction shows up in the next call.
		return new APIColorDto(faction.getColor().alpha(), faction.getColor().red(), faction.getColor().green(),
				faction.getColor().blue());
	}

	public Faction getFaction() {
		return faction;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		APIFactionDtoImpl that = (APIFactionDtoImpl) o;
		return Objects.equals(faction, that.faction);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(faction);
	}

	@Override
	public String toString() {
		return getName();
	}
}
