/*
 * Holds the tunable club limits as static fields tagged with setting keys, display names and
 * descriptions, and reads them through static getters. Each initial value is what its getter
 * returns until the field is assigned elsewhere. ClubSessionImpl reads the XP threshold when
 * deciding whether a player may found a club.
 */
package com.sydalix.core.club;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class ClubSettings {

    @Setting("club.create.xp-threshold")
    @SettingName("Club - Create XP Threshold")
    @SettingDescription("How much XP players must have to be able to create a club")
    private static Integer createXpThreshold = 100;

    @Setting("club.create.price")
    @SettingName("Club - Create Price")
    @SettingDescription("How much a player will be charged for creating a club")
    private static Integer createPrice = 100;

    @Setting("club.rank.default-limit")
    @SettingName("Club - Default Rank Limit")
    @SettingDescription("How many ranks a club can create to begin with")
    private static Integer rankDefaultLimit = 4;

    @Setting("club.rank.members-per-rank")
    @SettingName("Club - Members Per Rank Increase")
    @SettingDescription("How many members a club needs to unlock a new rank")
    private static Integer rankMemberPerRank = 10;

    @Setting("club.rank.days-cutoff")
    @SettingName("Club - Member Rank Cutoff")
    @SettingDescription("How many days a club must maintain a member count to unlock its perks")
    private static Integer rankDaysCutoff = 14;

    @Setting("club.invites.weekly-maximum")
    @SettingName("Club - Weekly Maximum Invites")
    @SettingDescription("How many invites a club may send per week")
    private static Integer invitesWeeklyMaximum = 5;

    @Setting("club.plus.extra-ranks")
    @SettingName("Club - Club+ Extra Ranks")
    @SettingDescription("How many extra ranks club plus clubs get")
    private static Integer plusExtraRanks = 1;

    public static Integer getCreateXpThreshold() {
        return createXpThreshold;
    }

    public static Integer getCreatePrice() {
        return createPrice;
    }

    public static Integer getRankDefaultLimit() {
        return rankDefaultLimit;
    }

    public static Integer getRankMemberPerRank() {
        return rankMemberPerRank;
    }

    public static Integer getRankDaysCutoff() {
        return rankDaysCutoff;
    }

    public static Integer getInvitesWeeklyMaximum() {
        return invitesWeeklyMaximum;
    }

    public static Integer getPlusExtraRanks() {
        return plusExtraRanks;
    }

    /**
     * Private, so the class serves only as a holder of static settings.
     */
    private ClubSettings() {
        // Utility Class
    }
}
