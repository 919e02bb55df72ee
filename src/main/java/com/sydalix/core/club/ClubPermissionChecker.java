/*
 * Checks club permissions for a player. The club owner is always allowed. Anyone else needs a rank
 * whose permission level grants the permission.
 */
package com.sydalix.core.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.rank.ClubRank;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

public class ClubPermissionChecker {

    /**
     * Throws with the localized "no permission" message instead of returning false, for callers
     * that declare ClubPermissionException.
     */
    public static void ensureHasClubPermission(ECPlayer player, ClubPermission clubPermission) throws ClubPermissionException {
        if(!hasPermission(player, clubPermission)) {
            throw new ClubPermissionException(I18n.getLabel("club.no-permission"));
        }
    }

    public static boolean hasPermission(ECPlayer player, ClubPermission clubPermission) {
        // The owner check comes first, so an owner passes even with no rank.
        if(player.getClub().isClubOwner()) {
            return true;
        }
        Optional<ClubRank> rank = player.getClub().getRank();
        // A player with no rank in the club is refused every permission.
        return rank.isPresent()
            && rank.get().getPermissionLevel().hasPermission(clubPermission);
    }

    /**
     * Private constructor, since only the static methods are used.
     */
    private ClubPermissionChecker() {
    }
}
