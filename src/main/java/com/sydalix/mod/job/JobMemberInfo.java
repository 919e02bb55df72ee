/*
 * One row of the job member screen: the player, a position label and an online flag.
 */
package com.sydalix.mod.job;

import com.sydalix.core.player.PlayerSimple;

public record JobMemberInfo(
        PlayerSimple player,
        String position,
        boolean online
) {
}
