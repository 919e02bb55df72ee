/*
 * Gives code that holds a CorePlayer a per-player view of its relationships with characters:
 * whether and when the player met them, how long since one was last seen, and a friendship
 * percentage that can be changed or updated through an interaction. Each method passes the
 * inherited player and its own arguments to one CharacterPlayerSession and returns that session's
 * result unchanged, so this class keeps no state of its own and checks nothing.
 */
package com.sydalix.core.player.character;

import com.sydalix.cdi.Service;
import com.sydalix.core.character.CharacterProfile;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public class PlayerCharacterAccessor extends AbstractPlayerAccessor
{
    /**
     * Static and injected, so every accessor instance shares one session, and it must be in place
     * before any method here runs, since each one dereferences it.
     */
    @Service
    private static CharacterPlayerSession characterPlayerSession;

    public PlayerCharacterAccessor(CorePlayer player)
    {
        super(player);
    }

    public boolean hasPlayerMetCharacter(int characterId)
    {
        return characterPlayerSession.hasPlayerMetCharacter(player, characterId);
    }

    public List<CharacterProfile> getMetCharacters()
    {
        return characterPlayerSession.getCharactersPlayerHasMet(player);
    }

    /**
     * Unlike the other lookups, this one takes a whole CharacterProfile rather than a character
     * id.
     */
    public Optional<Duration> getDurationSinceFirstMet(CharacterProfile characterProfile)
    {
        return characterPlayerSession.getDurationSincePlayerFirstMetCharacter(player, characterProfile);
    }

    public Optional<Duration> getDurationSinceLastSeen(int characterId)
    {
        return characterPlayerSession.getDurationSincePlayerLastSawCharacter(player, characterId);
    }

    /**
     * Friendship amounts and values are doubles handed straight to the session; no range is
     * checked here.
     */
    public Optional<Double> getFriendshipPercentage(int characterId)
    {
        return characterPlayerSession.getPlayersFriendshipPercentageWithCharacter(player, characterId);
    }

    public void incrementFriendshipPercentage(int characterId, double amount)
    {
        characterPlayerSession.incrementPlayersFriendshipPercentageWithCharacter(player, characterId, amount);
    }

    public void decrementFriendshipPercentage(int characterId, double amount)
    {
        characterPlayerSession.decrementPlayersFriendshipPercentageWithCharacter(player, characterId, amount);
    }

    public void setFriendshipPercentage(int characterId, double value)
    {
        characterPlayerSession.setPlayersFriendshipPercentageWithCharacter(player, characterId, value);
    }

    public void processInteraction(int characterId)
    {
        characterPlayerSession.processPlayerInteractionWithCharacter(player, characterId);
    }
}
