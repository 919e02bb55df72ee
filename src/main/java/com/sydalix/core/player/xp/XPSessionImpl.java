/*
 * Adds XP to or removes XP from a CorePlayer, saving and logging after each real change. Negative
 * amounts throw, and zero changes nothing.
 */
package com.sydalix.core.player.xp;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.logging.Log;

@TransactionManagement
public class XPSessionImpl implements XPSession {

    private static final Log log = Log.getLogger(XPSessionImpl.class.getName());

    @Override
    public void giveXpToPlayer(CorePlayer player, int xp) {
        if (xp < 0) {
            throw new IllegalArgumentException("XP must be 0 or greater");
        }
        if (xp == 0) {
            return;
        }
        int currentXp = player.getXp();
        player.setXp(currentXp + xp);
        player.save();
        log.info("Given {}XP to player {}", xp, player.getId());
    }

    @Override
    public boolean takeXpFromPlayer(CorePlayer player, int xp) {
        if (xp < 0) {
            throw new IllegalArgumentException("XP must be 0 or greater");
        }
        if (xp == 0) {
            return true; // Take 0xp successfully.
        }
        int currentXp = player.getXp();
        // Asking for more XP than the player holds changes and saves nothing; for example, 30 held
        // with 50 asked returns false.
        if (currentXp < xp) {
            return false;
        }
        player.setXp(currentXp - xp);
        // The save happens only after the balance check, so this path never takes a player below
        // zero XP.
        player.save();
        log.info("Taken {}XP from player {}", xp, player.getId());
        return true;
    }

}
