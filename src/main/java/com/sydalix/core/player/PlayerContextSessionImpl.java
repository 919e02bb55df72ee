/*
 * Reads a player's accessors once and copies the values into a PlayerContextInfo.
 */
package com.sydalix.core.player;

import com.sydalix.core.club.Club;
import com.sydalix.core.horse.EQHorse;

public class PlayerContextSessionImpl implements PlayerContextSession {
    @Override
    public PlayerContextInfo getContextForPlayer(ECPlayer player) {
        // Selected horse and club are optional and become null when absent; the balance arrives
        // already formatted as text.
        return new PlayerContextInfo(
                player.getDisplayName().toString(),
                player.getHorses().getSelected().map(EQHorse::getName).orElse(null),
                player.getEconomy().getBalanceFormatted(),
                player.getProgression().getRank().getName(),
                player.getProgression().getXp(),
                player.getClub().getClub().map(Club::getName).orElse(null)
        );
    }
}
