/*
 * Pairs a player summary with a flag marking them as one of the searcher's friends.
 */
package com.sydalix.mod.player.search;

import com.sydalix.core.player.PlayerSimple;

public record PlayerSearchItem(PlayerSimple player, boolean starredBySearchingPlayer){}
