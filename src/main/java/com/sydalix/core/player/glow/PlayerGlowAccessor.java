/*
 * Per-player view that answers whether the wrapped player may use glow by asking a glow session
 * held in a static field shared by every instance.
 */
package com.sydalix.core.player.glow;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

public class PlayerGlowAccessor extends AbstractPlayerAccessor {

    @Service
    private static PlayerGlowSession playerGlowSession;

    public PlayerGlowAccessor(CorePlayer player) {
        super(player);
    }

    public boolean hasAccess() {
        return playerGlowSession.canPlayerAccessGlow(this.player);
    }
}
