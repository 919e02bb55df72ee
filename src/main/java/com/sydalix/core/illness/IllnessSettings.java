/*
 * Holds two illness timing settings as static values with defaults, read through static getters;
 * the private constructor stops instantiation.
 */
package com.sydalix.core.illness;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class IllnessSettings {

  /**
   * Defaults to one minute between illness checks.
   */
  @Setting("illness.check-interval-minutes")
  @SettingName("Illness - Check Internal Minutes")
  @SettingDescription("How often an illness check should be performed in minutes")
  private static Integer checkIntervalMinutes = 1;

  /**
   * The default of 168 hours is seven days before another probability check can run on the same
   * horse.
   */
  @Setting("illness-probability-wait-interval-hours")
  @SettingName("Illness - Probability Wait Interval Hours")
  @SettingDescription(
      "How long after a probability check for an illness on a horse before another can happen")
  private static Integer probabilityWaitIntervalHours = 168;

  public static Integer getCheckIntervalMinutes() {
    return checkIntervalMinutes;
  }

  public static Integer getProbabilityWaitIntervalHours() {
    return probabilityWaitIntervalHours;
  }

  private IllnessSettings() {}
}
