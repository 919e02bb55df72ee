/*
 * Implements the character-player session on top of CharacterPlayerRepository and
 * CharacterProfileRepository. In this class, records are created only by
 * processPlayerInteractionWithCharacter. The other methods read the record for the pair, so
 * without one the queries return empty or false and the friendship changes throw.
 */
package com.sydalix.core.player.character;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.character.CharacterProfile;
import com.sydalix.core.character.CharacterProfileRepository;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public class CharacterPlayerSessionImpl implements CharacterPlayerSession
{
    @Service
    private CharacterPlayerRepository characterPlayerRepository;
    @Service
    private CharacterProfileRepository characterProfileRepository;

    @Override
    public boolean hasPlayerMetCharacter(ECPlayer player, int characterId)
    {
        Optional<CharacterPlayer> characterPlayer = characterPlayerRepository.findByCharacterAndPlayer(characterId, player.getId());
        return characterPlayer.isPresent();
    }

    @Override
    public List<CharacterProfile> getCharactersPlayerHasMet(ECPlayer player)
    {
        // Collects the ids from the player's records and loads the matching profiles in one
        // findByKeys call.
        List<CharacterPlayer> characterPlayers = characterPlayerRepository.findByPlayer(player.getId());
        List<Integer> characterIds = characterPlayers.stream().map(CharacterPlayer::getCharacterId).toList();
        return characterProfileRepository.findByKeys(characterIds);
    }

    @Override
    public Optional<Duration> getDurationSincePlayerFirstMetCharacter(ECPlayer player, CharacterProfile characterProfile)
    {
        Optional<CharacterPlayer> characterPlayer = characterPlayerRepository.findByCharacterAndPlayer(characterProfile.getId(), player.getId());
        if (characterPlayer.isPresent())
        {
            // firstMet is stored from System.currentTimeMillis; DateUtils turns it into the time
            // elapsed since then, and ofNullable covers a null result.
            Duration durationSinceFirstMet = DateUtils.durationSince(characterPlayer.get().getFirstMet());
            return Optional.ofNullable(durationSinceFirstMet);
        }
        return Optional.empty();
    }

    @Override
    public Optional<Duration> getDurationSincePlayerLastSawCharacter(ECPlayer player, int characterId)
    {
        Optional<CharacterPlayer> characterPlayer = characterPlayerRepository.findByCharacterAndPlayer(characterId, player.getId());
        if (characterPlayer.isPresent())
        {
            Duration durationSinceLastSeen = DateUtils.durationSince(characterPlayer.get().getLastSeen());
            return Optional.ofNullable(durationSinceLastSeen);
        }
        return Optional.empty();
    }

    @Override
    public void processPlayerInteractionWithCharacter(ECPlayer player, int characterId)
    {
        // One timestamp is taken up front so a new record gets the same value for first met and
        // last seen, such as 1000 for both.
        long time = System.currentTimeMillis();
        Optional<CharacterPlayer> characterPlayer = characterPlayerRepository.findByCharacterAndPlayer(characterId, player.getId());
        if (characterPlayer.isPresent())
        {
            // For a known pair, only lastSeen is set to now; firstMet and friendship are kept.
            characterPlayer.get().setLastSeen(time);
            characterPlayer.get().save();
        }
        else
        {
            // A first meeting starts friendship at the profile's initial percentage and tells the
            // player that the compendium changed.
            CharacterProfile character = characterProfileRepository.findByKey(characterId);
            CharacterPlayer newCharacterPlayer = new CharacterPlayer(characterId, player.getId(), time, time, character.getInitialFriendshipPercentage());
            characterPlayerRepository.add(newCharacterPlayer);
            player.sendToast(I18n.getLabel("compendium.updated"));
        }
    }

    @Override
    public Optional<Double> getPlayersFriendshipPercentageWithCharacter(ECPlayer player, int characterId)
    {
        Optional<CharacterPlayer> characterPlayer = characterPlayerRepository.findByCharacterAndPlayer(characterId, player.getId());
        // Maps a found record to its percentage; an unmet pair gives empty.
        return characterPlayer.map(CharacterPlayer::getFriendshipPercentage);
    }

    @Override
    public void incrementPlayersFriendshipPercentageWithCharacter(ECPlayer player, int characterId, double amount)
    {
        // Negative amounts are rejected, so the direction comes only from which method is called.
        // Zero returns before any lookup, so it never throws for an unmet character.
        if (amount < 0)
        {
            throw new IllegalArgumentException("Must be zero or greater");
        }
        if (amount == 0)
        {
            return;
        }
        offsetFriendshipPercentage(player, characterId, amount);
    }

    @Override
    public void decrementPlayersFriendshipPercentageWithCharacter(ECPlayer player, int characterId, double amount)
    {
        if (amount < 0)
        {
            throw new IllegalArgumentException("Must be zero or greater");
        }
        if (amount == 0)
        {
            return;
        }
        // The amount is negated here, so decrementing 5 from 40 stores 35.
        offsetFriendshipPercentage(player, characterId, -amount);
    }

    /**
     * Adds a signed offset to the stored percentage and saves it, so 40 plus 5 gives 45; the sum
     * is stored as is.
     */
    private void offsetFriendshipPercentage(ECPlayer player, int characterId, double amount)
    {
        // Throws if the player hasn't met the character
        CharacterPlayer characterPlayer = characterPlayerRepository.findByCharacterAndPlayer(characterId, player.getId()).orElseThrow();
        double current = characterPlayer.getFriendshipPercentage();
        current += amount;
        characterPlayer.setFriendshipPercentage(current);
        characterPlayer.save();
    }

    @Override
    public void setPlayersFriendshipPercentageWithCharacter(ECPlayer player, int characterId, double value)
    {
        // Throws if the player hasn't met the character
        CharacterPlayer characterPlayer = characterPlayerRepository.findByCharacterAndPlayer(characterId, player.getId()).orElseThrow();
        // The value replaces the stored percentage as given and is saved at once.
        characterPlayer.setFriendshipPercentage(value);
        characterPlayer.save();
    }
}
