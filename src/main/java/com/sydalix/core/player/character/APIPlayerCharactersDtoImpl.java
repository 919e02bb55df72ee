/*
 * Map-like API view from character id to a per-player character DTO, backed by the character
 * profiles read once when the view is constructed.
 */
package com.sydalix.core.player.character;

import com.sydalix.api.common.APIPlayerCharacterDto;
import com.sydalix.api.common.APIPlayerCharactersDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.character.CharacterProfile;
import com.sydalix.core.character.CharacterProfileRepository;

import java.util.List;

public class APIPlayerCharactersDtoImpl extends MapAdapter<Integer, APIPlayerCharacterDto> implements APIPlayerCharactersDto
{
    private final PlayerCharacterAccessor playerCharacterAccessor;
    private final List<CharacterProfile> characters;

    @Service
    private static CharacterProfileRepository characterProfileRepository;

    public APIPlayerCharactersDtoImpl(PlayerCharacterAccessor playerCharacterAccessor)
    {
        this.playerCharacterAccessor = playerCharacterAccessor;
        // Reads the static repository during construction, so that repository must already be
        // injected before the first instance is built.
        this.characters = characterProfileRepository.findAll();
    }

    @Override
    public APIPlayerCharacterDto get(Object key)
    {
        // The key is cast to int, so a null or non-Integer key throws; an id with no matching
        // profile gives null.
        int id = (int) key;
        return characters.stream()
                .filter(c -> c.getId() == id)
                .findFirst()
                .map(characterProfile -> new APIPlayerCharacterDtoImpl(playerCharacterAccessor, characterProfile))
                .orElse(null);
    }
}
