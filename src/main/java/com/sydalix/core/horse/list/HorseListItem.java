/*
 * Immutable row for a player's horse list, holding display-ready strings and flags rather than the
 * horse itself.
 */
package com.sydalix.core.horse.list;

import com.sydalix.core.horse.health.HorseHealth;
import com.sydalix.core.player.PlayerSimple;

public record HorseListItem(
        int id,
        String name,
        String showName,
        PlayerSimple owner,
        String gender,
        String age,
        boolean immortal,
        HorseHealth horseHealth) {}
