/*
 * Identifies a horse by owner and name, and parses user text into such a key. Text with a colon is
 * read as owner IGN, then name, and the owner is fetched through PlayerService. Text without a
 * colon keeps the supplied default player.
 */
package com.sydalix.core.horse.name;

import com.sydalix.cdi.Services;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerService;

import java.util.Objects;

public record HorseNameKey(ECPlayer player, String name) {

    private static final String DELIMIT_CHARACTER = ":";

    /**
     * Only the name is required; the player may be null.
     */
    public HorseNameKey {
        Objects.requireNonNull(name, "Must provide a value for the name");
    }

    public static HorseNameKey fromStringWithDefaultPlayer(ECPlayer player, String providedString) {
        if(providedString.contains(DELIMIT_CHARACTER)) {
            // Text after a second colon is dropped, and a string ending in the colon leaves no
            // second part, so it is rejected.
            var parts = providedString.split(DELIMIT_CHARACTER);
            if(parts.length < 2) {
                throw new IllegalArgumentException("Must provide a value for the name");
            }
            final var playerIgn = parts[0];
            // Only this form lowercases the name, so "Rider:Star" gives "star" while plain "Star"
            // stays as typed.
            final var name = parts[1].toLowerCase();
            final var playerService = Services.getService(PlayerService.class);
            CorePlayer keyPlayer = playerService.retrievePlayerByIgn(playerIgn);
            return new HorseNameKey(keyPlayer, name);
        } else {
            return new HorseNameKey(player, providedString);
        }
    }
}
