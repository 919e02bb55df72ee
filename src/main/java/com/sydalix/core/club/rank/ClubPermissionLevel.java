/*
 * Defines three fixed permission tiers for club ranks, each pairing a label key and a description
 * key with the ClubPermission values it grants. Callers ask a tier whether it grants a permission
 * by scanning that list, and get display text through I18n.
 */
package com.sydalix.core.club.rank;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.ClubPermission;

public enum ClubPermissionLevel {

    /**
     * A simple member of the club with no permissions.
     */
    MEMBER("club.rank.permission-level.member.label","club.rank.permission-level.member.description"),
    /**
     * Allowed to perform minor administration tasks.
     */
    MODERATOR("club.rank.permission-level.moderator.label","club.rank.permission-level.moderator.description",ClubPermission.MANAGE_JOIN_REQUESTS,ClubPermission.SEND_INVITES),
    /**
     * Allowed to perform all administration tasks.
     */
    ADMINISTRATOR("club.rank.permission-level.administrator.label","club.rank.permission-level.administrator.description",ClubPermission.MANAGE_JOIN_REQUESTS,ClubPermission.SEND_INVITES,ClubPermission.MANAGE_MEMBERS,ClubPermission.EDIT_DETAILS);

    private final String nameResourceKey;
    private final String descriptionResourceKey;
    private final ClubPermission[] permissions;

    ClubPermissionLevel(String nameResourceKey, String descriptionResourceKey, ClubPermission... permissions) {
        this.nameResourceKey = nameResourceKey;
        this.descriptionResourceKey = descriptionResourceKey;
        // The varargs array is kept as passed; MEMBER passes no permissions, so its array is
        // empty.
        this.permissions = permissions;
    }

    public String getNameResourceKey() {
        return nameResourceKey;
    }

    /**
     * The text is looked up through I18n on every call, not stored on the constant.
     */
    public String getTranslatedName() {
        return I18n.getLabel(getNameResourceKey());
    }

    public String getDescriptionResourceKey() {
        return descriptionResourceKey;
    }

    public String getTranslatedDescription() {
        return I18n.getLabel(getDescriptionResourceKey());
    }

    /**
     * Identity comparison is enough for enum constants; a null argument matches no entry and
     * yields false, as does any argument for MEMBER.
     */
    public boolean hasPermission(ClubPermission permission) {
        for (ClubPermission p : this.permissions) {
            if (p == permission) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for MODERATOR and ADMINISTRATOR, false only for MEMBER, whose permission list is empty.
     */
    public boolean hasAnyPermission() {
        return this.permissions.length > 0;
    }
}
