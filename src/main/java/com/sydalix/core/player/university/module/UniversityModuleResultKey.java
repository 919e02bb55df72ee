/*
 * Composite key pairing a player id with a module id for results.
 */
package com.sydalix.core.player.university.module;

public record UniversityModuleResultKey(int playerId, int moduleId) {
}
