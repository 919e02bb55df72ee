/*
 * Decides how much a player may do with a horse. A player holding the access-other-player
 * permission passes every check. Otherwise the level is OWNER when the horse's owner id matches
 * the player id, BASIC when the access session lists the player for that horse, and NONE in any
 * other case. ensureHasPermissionLevel turns a failed check into an unchecked
 * HorsePermissionException.
 */
package com.sydalix.core.horse.permission;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.access.HorsePlayerAccessSession;
import com.sydalix.core.player.ECPlayer;

public class HorsePermissionChecker {

    @Service
    private static HorsePlayerAccessSession horsePlayerAccessSession;

    public static boolean hasPermissionLevel(ECPlayer player, EQHorse horse,
                                             HorsePermissionLevel level) {
        if (player.getPermission().hasPermission("sydalix.horse.access-other-player")) {
            return true;
        }
        HorsePermissionLevel currentLevel = getPlayersPermissionLevel(player, horse);
        // The check compares by enum order, so a player at OWNER also passes a BASIC check.
        return currentLevel.isAtLeast(level);
    }

    public static void ensureHasPermissionLevel(ECPlayer player, EQHorse horse,
                                                HorsePermissionLevel level) {
        if (!hasPermissionLevel(player, horse, level)) {
            throw new HorsePermissionException();
        }
    }

    public static HorsePermissionLevel getPlayersPermissionLevel(ECPlayer player,
                                                                 EQHorse horse) {
        if (horse.getOwnerId() == player.getId()) {
            return HorsePermissionLevel.OWNER;
        } else if (horsePlayerAccessSession.isPlayerAddedToHorseAccessList(player, horse.getId())) {
            return HorsePermissionLevel.BASIC;
        }
        return HorsePermissionLevel.NONE;
    }

    private HorsePermissionChecker() {
        // hidden constructor
    }
}
