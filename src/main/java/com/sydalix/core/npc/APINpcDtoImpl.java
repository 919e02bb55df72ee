/*
 * Presents an NPC through the API's NPC view. The id and name are forwarded, and the character
 * profile is wrapped in a new profile view on each call.
 */
package com.sydalix.core.npc;

import com.sydalix.api.common.APICharacterProfileDto;
import com.sydalix.api.common.APINpcDto;
import com.sydalix.core.character.APICharacterProfileDtoImpl;
import com.sydalix.core.character.CharacterProfile;

import java.util.Objects;

public class APINpcDtoImpl implements APINpcDto {

    private final NPC npc;

    public APINpcDtoImpl(NPC npc) {
        this.npc = npc;
    }

    @Override
    public int getId() {
        return npc.getId();
    }

    @Override
    public String getName() {
        return npc.getName();
    }

    /**
     * Builds a fresh wrapper on every call from the NPC's cached profile; returns null when the
     * NPC has no profile id or the cached lookup yields nothing.
     */
    @Override
    public APICharacterProfileDto getCharacter() {
        CharacterProfile profile = npc.getCharacterProfile();
        if (profile != null) {
            return new APICharacterProfileDtoImpl(profile);
        }
        return null;
    }

    /**
     * Two views are equal when their wrapped NPCs are equal, which for NPC means the same id;
     * hashCode follows the same rule.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        APINpcDtoImpl apiNpcDto = (APINpcDtoImpl) o;
        return Objects.equals(npc, apiNpcDto.npc);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(npc);
    }

    /**
     * Returns the NPC's name, so this can be null if the stored name is null.
     */
    @Override
    public String toString() {
        return getName();
    }
}
