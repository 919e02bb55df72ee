/*
 * API view of one player's friendship value with one character, delegating every read and write to
 * the PlayerCharacterAccessor by character id.
 */
package com.sydalix.core.player.character;

import com.sydalix.api.common.APIPlayerCharacterFriendshipDto;
import com.sydalix.core.character.CharacterProfile;

public class APIPlayerCharacterFriendshipDtoImpl implements APIPlayerCharacterFriendshipDto
{
    private final PlayerCharacterAccessor playerCharacterAccessor;
    private final CharacterProfile characterProfile;

    public APIPlayerCharacterFriendshipDtoImpl(PlayerCharacterAccessor playerCharacterAccessor, CharacterProfile characterProfile)
    {
        this.playerCharacterAccessor = playerCharacterAccessor;
        this.characterProfile = characterProfile;
    }

    @Override
    public double getValue()
    {
        // orElseThrow raises NoSuchElementException when the accessor returns no value for this
        // character.
        return playerCharacterAccessor.getFriendshipPercentage(characterProfile.getId()).orElseThrow();
    }

    @Override
    public void setValue(double value)
    {
        playerCharacterAccessor.setFriendshipPercentage(characterProfile.getId(), value);
    }

    @Override
    public void increment(double amount)
    {
        playerCharacterAccessor.incrementFriendshipPercentage(characterProfile.getId(), amount);
    }

    @Override
    public void decrement(double amount)
    {
        playerCharacterAccessor.decrementFriendshipPercentage(characterProfile.getId(), amount);
    }

    @Override
    public String toString()
    {
        // Appends a percent sign, so 42.5 becomes "42.5%"; because it calls getValue, it throws in
        // the same case that getValue does.
        return this.getValue() + "%";
    }
}
