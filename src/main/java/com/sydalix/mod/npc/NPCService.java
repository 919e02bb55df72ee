/*
 * Entry points for an NPC interaction, identified by numeric NPC id, and for running a menu action
 * the player picked by UUID.
 */
package com.sydalix.mod.npc;

import com.sydalix.base.ClickType;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public interface NPCService {

    void npcInteracted(OnlinePlayer onlinePlayer, int npcId, ClickType clickType);

    void processNpcActionSelection(ServerPlayer player, UUID commandUuid);

}
