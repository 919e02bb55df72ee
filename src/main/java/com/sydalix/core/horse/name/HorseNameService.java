package com.sydalix.core.horse.name;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

public interface HorseNameService {
    
    /**
     * Finds a living horse of the key's player whose name matches the key's name,
     * ignoring case.
     *  
     * @param horseNameKey the player and horse name to look for.
     * @return optionally the {@link EQHorse}
     */
    Optional<EQHorse> findHorseByNameKey(HorseNameKey horseNameKey);

    /**
     * Same lookup as findHorseByNameKey, but throws HorseNotFoundException carrying the key's name
     * when nothing matches.
     */
    EQHorse requireHorseByNameKey(HorseNameKey horseNameKey);

    /**
     * Checks duplicates as well; returns the cleaned name to be stored.
     */
    String ensureValidForPlayer(ECPlayer player, String name) throws HorseNameValidationException;

    String ensureValidForPlayer(ECPlayer player, String name, boolean checkDuplicates) throws HorseNameValidationException;

    /**
     * Generates a horse's name with a auto-incrementing number
     * based off the player's IGN.
     * 
     * Example Player IGN=rider is:
     *  - rider1
     *  - rider2
     *  - ..etc.
     * @param player {@link ECPlayer}
     * @return the generated name
     * @throws IllegalArgumentException if all names fail, it will throw.
     */
    String generateAutoIncrementingNameForPlayer(ECPlayer player);

    /**
     * True when a living horse or an unborn foal of an active pregnancy already has this name,
     * ignoring case.
     */
    boolean isPlayerUsingName(ECPlayer player, String name);
}
