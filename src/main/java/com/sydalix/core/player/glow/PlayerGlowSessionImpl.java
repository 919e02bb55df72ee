package com.sydalix.core.player.glow;

import com.sydalix.common.DonatorLevel;
import com.sydalix.core.player.ECPlayer;

/**
 * Any one of the three checks below is enough.
 */
public class PlayerGlowSessionImpl implements PlayerGlowSession {

    @Override
    public boolean canPlayerAccessGlow(ECPlayer player) {

        //if they have the glow permission
        if (player.hasPermission("sydalix.glow")) return true;

        //if glow access was granted to them
        if (player.getCorePlayer().isGlowAccess()) return true;

        //otherwise require at least the EQUESTRIAN_PLUS donator level
        return player.getDonator().isAtLeastDonatorLevel(DonatorLevel.EQUESTRIAN_PLUS);
    }
}
