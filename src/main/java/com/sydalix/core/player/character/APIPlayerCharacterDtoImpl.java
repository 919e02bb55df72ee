/*
 * API view of one character as seen by one player, pairing a PlayerCharacterAccessor with a
 * CharacterProfile. Profile data comes straight from the profile, while meeting, timing,
 * friendship and interaction calls go to the accessor using the profile or its id. Each getter
 * builds a fresh DTO on every call.
 */
package com.sydalix.core.player.character;

import com.sydalix.api.common.APICharacterProfileDto;
import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIPlayerCharacterDto;
import com.sydalix.api.common.APIPlayerCharacterFriendshipDto;
import com.sydalix.core.character.APICharacterProfileDtoImpl;
import com.sydalix.core.character.CharacterProfile;

import java.time.Duration;
import java.util.Optional;

public class APIPlayerCharacterDtoImpl implements APIPlayerCharacterDto
{
    private final PlayerCharacterAccessor playerCharacterAccessor;
    private final CharacterProfile characterProfile;

    public APIPlayerCharacterDtoImpl(PlayerCharacterAccessor playerCharacterAccessor, CharacterProfile characterProfile)
    {
        this.playerCharacterAccessor = playerCharacterAccessor;
        this.characterProfile = characterProfile;
    }

    @Override
    public APICharacterProfileDto getCharacter()
    {
        return new APICharacterProfileDtoImpl(characterProfile);
    }

    @Override
    public APIDurationDto getDurationSinceFirstMet()
    {
        Optional<Duration> duration = playerCharacterAccessor.getDurationSinceFirstMet(characterProfile);
        // An empty Optional, as when the accessor has no duration, becomes null for API callers.
        return duration.map(APIDurationDto::new).orElse(null);
    }

    @Override
    public APIDurationDto getDurationSinceLastSeen()
    {
        Optional<Duration> duration = playerCharacterAccessor.getDurationSinceLastSeen(characterProfile.getId());
        return duration.map(APIDurationDto::new).orElse(null);
    }

    @Override
    public APIPlayerCharacterFriendshipDto getFriendship()
    {
        // The friendship view shares the same accessor and profile, so its reads and writes reach
        // the same player and character.
        return new APIPlayerCharacterFriendshipDtoImpl(playerCharacterAccessor, characterProfile);
    }

    @Override
    public boolean isMet()
    {
        return playerCharacterAccessor.hasPlayerMetCharacter(characterProfile.getId());
    }

    @Override
    public void interact()
    {
        playerCharacterAccessor.processInteraction(characterProfile.getId());
    }
}
