/*
 * Contract for a player's relationships with characters: whether and when they met, when the
 * player last saw the character, recording interactions, and reading or changing the friendship
 * percentage. Each method takes the player and either the character or its id.
 */
package com.sydalix.core.player.character;

import com.sydalix.core.character.CharacterProfile;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public interface CharacterPlayerSession
{
    boolean hasPlayerMetCharacter(ECPlayer player, int characterId);

    List<CharacterProfile> getCharactersPlayerHasMet(ECPlayer player);

    Optional<Duration> getDurationSincePlayerFirstMetCharacter(ECPlayer player, CharacterProfile characterProfile);

    Optional<Duration> getDurationSincePlayerLastSawCharacter(ECPlayer player, int id);

    void processPlayerInteractionWithCharacter(ECPlayer player, int id);

    /**
     * Empty when the player has no record with that character.
     */
    Optional<Double> getPlayersFriendshipPercentageWithCharacter(ECPlayer player, int characterId);

    void incrementPlayersFriendshipPercentageWithCharacter(ECPlayer player, int characterId, double amount);

    void decrementPlayersFriendshipPercentageWithCharacter(ECPlayer player, int characterId, double amount);

    void setPlayersFriendshipPercentageWithCharacter(ECPlayer player, int characterId, double value);
}
