/*
 * Composite identity of a player-degree record, and record equality compares both ids.
 */
package com.sydalix.core.player.university.degree;

public record UniversityDegreePlayerKey(int playerId, int degreeId) { }
