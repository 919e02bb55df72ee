/*
 * Composite player-and-job id key; record equality covers both ids.
 */
package com.sydalix.core.player.job;

public record PlayerJobKey(int playerId, int jobId) {
}
