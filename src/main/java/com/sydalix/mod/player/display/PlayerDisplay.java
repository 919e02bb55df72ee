/*
 * Groups the on-screen display helpers of one online player. The constructor builds all eight for
 * the same player at once, and each getter returns that same instance on every call. Callers reach
 * a display through this object, as getDisplay().getCompassDisplay() does in
 * QuestCompassServiceImpl, and each helper turns its calls into client-bound packets sent to that
 * player. Several helpers have package-private constructors, so code outside this package gets
 * them only through here.
 */
package com.sydalix.mod.player.display;

import com.sydalix.mod.player.OnlinePlayer;

public class PlayerDisplay {
    private final HorseStaminaDisplay horseStamina;
    private final LocationDisplay location;
    private final ProgressBarDisplay progressBar;
    private final SelectedHorseDisplay selectedHorse;
    private final DebugLogDisplay debugLog;
    private final HorseCurrentGaitDisplay currentGait;
    private final HorseLeadSelectionDisplay leadDisplay;
    private final QuestCompassDisplay compassDisplay;

    /**
     * Every helper is bound to the player passed here, so one PlayerDisplay serves only that
     * player.
     */
    public PlayerDisplay(OnlinePlayer player) {
        this.horseStamina = new HorseStaminaDisplay(player);
        this.location = new LocationDisplay(player);
        this.progressBar = new ProgressBarDisplay(player);
        this.selectedHorse = new SelectedHorseDisplay(player);
        this.debugLog = new DebugLogDisplay(player);
        this.currentGait = new HorseCurrentGaitDisplay(player);
        this.leadDisplay = new HorseLeadSelectionDisplay(player);
        this.compassDisplay = new QuestCompassDisplay(player);
    }

    public HorseStaminaDisplay getHorseStamina() {
        return horseStamina;
    }

    public LocationDisplay getLocation() {
        return location;
    }

    public ProgressBarDisplay getProgressBar() {
        return progressBar;
    }

    public SelectedHorseDisplay getSelectedHorse() {
        return selectedHorse;
    }

    public DebugLogDisplay getDebugLog() {
        return debugLog;
    }

    public HorseCurrentGaitDisplay getCurrentGait() {
        return currentGait;
    }

    public HorseLeadSelectionDisplay getLeadDisplay() {
        return leadDisplay;
    }

    public QuestCompassDisplay getCompassDisplay() {
        return compassDisplay;
    }
}
