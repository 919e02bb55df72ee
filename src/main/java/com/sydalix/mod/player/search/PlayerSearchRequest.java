/*
 * Search criteria: text matched against a player's name or nickname, plus online-only and
 * starred-only switches.
 */
package com.sydalix.mod.player.search;

public record PlayerSearchRequest(String searchText, boolean mustBeOnline, boolean mustBeStarred) {
}
