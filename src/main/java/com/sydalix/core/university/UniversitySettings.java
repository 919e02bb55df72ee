/*
 * Holds static, setting-bound university values with defaults of 7 days of exam update immunity
 * and a 5 percent allowed spread in house member counts. The private constructor prevents
 * instantiation.
 */
package com.sydalix.core.university;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class UniversitySettings {

  @Setting("university.exam-update-immunity")
  @SettingName("University - Exam Update Immunity Days")
  @SettingDescription("How long in days after passing an exam a player is immune from forced resits")
  private static Integer examUpdateImmunity = 7;

  @Setting("university.house-member-difference")
  @SettingName("University - House Member Difference")
  @SettingDescription("The maximum percentage difference allowed in member count between the biggest house and the smallest house")
  private static Integer houseMemberDifference = 5;

  public static Integer getExamUpdateImmunity() {
    return examUpdateImmunity;
  }

  public static Integer getHouseMemberDifference() {
    return houseMemberDifference;
  }

  private UniversitySettings() { }
}
