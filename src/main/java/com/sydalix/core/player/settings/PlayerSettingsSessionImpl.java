/*
 * Implements the player settings operations on top of the settings repository, keyed by the
 * player's ID. A new player gets a settings entity whose quest chat flag comes from the new-player
 * defaults and whose minimap flag starts on. Reads copy both flags into a DTO, and each update
 * changes one flag and then saves the whole entity.
 */
package com.sydalix.core.player.settings;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.NewPlayerSettings;

public class PlayerSettingsSessionImpl implements PlayerSettingsSession {

    @Service
    private PlayerSettingsRepository playerSettingsRepository;

    @Override
    public void initialiseSettingsForPlayer(ECPlayer player) {
        PlayerSettings playerSettings = new PlayerSettings(player.getId(),
                NewPlayerSettings.getChatDisabledInQuests(), true);
        playerSettingsRepository.add(playerSettings);
    }

    @Override
    public PlayerSettingsDto getSettingsForPlayer(ECPlayer player) {
        // Assumes a settings entity already exists for this player, as added by
        // initialiseSettingsForPlayer, because the result is used without a null check.
        PlayerSettings settings = playerSettingsRepository.findByKey(player.getId());
        return new PlayerSettingsDto(
                settings.isHideChatDuringQuests(),
                settings.isShowPlotMinimap());
    }

    @Override
    public void updateHideChatDuringQuests(ECPlayer player, boolean hideChatDuringQuests) {
        PlayerSettings settings = playerSettingsRepository.findByKey(player.getId());
        settings.setHideChatDuringQuests(hideChatDuringQuests);
        settings.save();
    }

    @Override
    public void updateShowPlotMinimap(ECPlayer player, boolean showPlotMiniMap) {
        PlayerSettings playerSettings = playerSettingsRepository.findByKey(player.getId());
        playerSettings.setShowPlotMinimap(showPlotMiniMap);
        playerSettings.save();
    }
}
