/*
 * Contract for granting, revoking and checking a player's access to a chat tag by tag id.
 */
package com.sydalix.core.player.chattag.access;

import com.sydalix.core.player.ECPlayer;

public interface ChatTagPlayerAccessSession
{
    void grantPlayerAccessToTag(ECPlayer player, int tagId);
    void revokePlayerAccessFromTag(ECPlayer player, int tagId);
    boolean canPlayerAccessTag(ECPlayer player, int tagId);
}
