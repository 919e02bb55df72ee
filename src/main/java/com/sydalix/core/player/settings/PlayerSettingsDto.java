/*
 * Carries a player's two setting values out of the settings session as a plain record.
 */
package com.sydalix.core.player.settings;

public record PlayerSettingsDto(Boolean hideChatDuringQuests, Boolean showPlotMinimap) {
}
