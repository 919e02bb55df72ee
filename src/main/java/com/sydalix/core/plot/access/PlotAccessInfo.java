/*
 * Pairs a player's simple view with that player's access level on one plot.
 */
package com.sydalix.core.plot.access;

import com.sydalix.core.player.PlayerSimple;

public record PlotAccessInfo(PlayerSimple player, PlotAccessLevel accessLevel) {}
