/*
 * Holds the unscramble game's tunable values as static fields with defaults. Each field is bound
 * to a setting key and read through a getter.
 */
package com.sydalix.core.unscramble;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class UnscrambleSettings {

    @Setting("unscramble.money-reward")
    @SettingName("Unscramble - Money Reward")
    @SettingDescription("The money reward for an unscramble win")
    private static Double moneyReward = 200.0D;

    /**
     * Read when a round starts and multiplied by the milliseconds-per-second constant to give the
     * end-timer delay, so the default of 120 seconds becomes that many milliseconds.
     */
    @Setting("unscramble.round-duration-seconds")
    @SettingName("Unscramble - Round Duration Seconds")
    @SettingDescription("The duration in seconds an unscramble round lasts")
    private static Integer roundDurationSeconds = 120;

    /**
     * Delay before the next round starts. It applies after a round ends and also after a start
     * attempt finds no enabled words.
     */
    @Setting("unscramble.round-wait-seconds")
    @SettingName("Unscramble - Round Wait Seconds")
    @SettingDescription("The duration in seconds before a new unscramble round starts")
    private static Integer roundWaitSeconds = 30;

    public static Double getMoneyReward() {
        return moneyReward;
    }

    public static Integer getRoundDurationSeconds() {
        return roundDurationSeconds;
    }

    public static Integer getRoundWaitSeconds() {
        return roundWaitSeconds;
    }

    /**
     * The private constructor prevents instances, since every member is static.
     */
    private UnscrambleSettings() {}
}
