/*
 * One pending teleport request: who asked, whom they want to reach, and when.
 */
package com.sydalix.mod.teleport;

import com.sydalix.mod.player.OnlinePlayer;

import java.util.Date;

public record TpoRequest(
        OnlinePlayer sourcePlayer,
        OnlinePlayer targetPlayer,
        Date time
) {
}
