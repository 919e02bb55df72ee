/*
 * Pairs a plot's id and name with the player a sale targets.
 */
package com.sydalix.mod.plot;

import com.sydalix.core.player.PlayerSimple;

public record PlotSellInfo(int plotId, String plotName, PlayerSimple toPlayer) { }
