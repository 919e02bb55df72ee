/*
 * Holds one player's two display settings as a repository entity keyed by player ID. Saving passes
 * the whole entity to the settings repository's update. Equality and hashing use only the player
 * ID, so two instances for the same player compare equal whatever their flag values.
 */
package com.sydalix.core.player.settings;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

public class PlayerSettings implements RepositoryEntity<Integer> {

    /**
     * Final and the sole identity: getKey, equals and hashCode all derive from it.
     */
    private final int playerId;

    private boolean hideChatDuringQuests;

    private boolean showPlotMinimap;

    public PlayerSettings(int playerId, boolean hideChatDuringQuests, boolean showPlotMinimap) {
        this.playerId = playerId;
        this.hideChatDuringQuests = hideChatDuringQuests;
        this.showPlotMinimap = showPlotMinimap;
    }

    @Override
    public Integer getKey() {
        return getPlayerId();
    }

    public int getPlayerId() {
        return playerId;
    }

    public boolean isHideChatDuringQuests() {
        return hideChatDuringQuests;
    }

    public void setHideChatDuringQuests(boolean hideChatDuringQuests) {
        this.hideChatDuringQuests = hideChatDuringQuests;
    }

    public boolean isShowPlotMinimap() {
        return showPlotMinimap;
    }

    public void setShowPlotMinimap(boolean showPlotMinimap) {
        this.showPlotMinimap = showPlotMinimap;
    }

    @Override
    public void save() {
        // Looks up the repository through the service registry on every call instead of holding it
        // in a field.
        Services.getService(PlayerSettingsRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlayerSettings that = (PlayerSettings) o;
        return playerId == that.playerId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(playerId);
    }
}
