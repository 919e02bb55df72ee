/*
 * Single check deciding whether a given player may use glow.
 */
package com.sydalix.core.player.glow;

import com.sydalix.core.player.ECPlayer;

public interface PlayerGlowSession {

    boolean canPlayerAccessGlow(ECPlayer player);
}
