/*
 * Composite key made of player id and achievement identifier; record equality compares both
 * components.
 */
package com.sydalix.core.player.achievement.log;

public record PlayerAchievementLogKey(int playerId, String achievementIdentifier) {}
