/*
 * Resolves NPC ids through NPCRepository and hands interactions to NPCSession. A later selection
 * runs the matching action from NPCActionCache.
 */
package com.sydalix.mod.npc;

import com.sydalix.base.ClickType;
import com.sydalix.cdi.Service;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class NPCServiceImpl implements NPCService {

    @Service
    private NPCRepository npcRepository;

    @Service
    private NPCSession npcSession;

    private final NPCActionCache npcActionCache = NPCActionCache.getInstance();

    @Override
    public void npcInteracted(OnlinePlayer onlinePlayer, int npcId, ClickType clickType) {
        // Whatever findByKey returns for the id is passed to the session as is.
        NPC npc = npcRepository.findByKey(npcId);
        npcSession.npcInteracted(onlinePlayer, npc, clickType);
    }

    @Override
    public void processNpcActionSelection(ServerPlayer player, UUID identifier) {
        // Actions are looked up under the player's m_142081_ value and matched by identifier. If
        // no action matches, orElseThrow raises NoSuchElementException and nothing runs. The
        // chosen Runnable runs on the calling thread.
        List<NPCAction> actions = npcActionCache.getPlayersActions(player.m_142081_());
        NPCAction action = actions.stream().filter(a -> a.identifier().equals(identifier)).findFirst().orElseThrow();
        action.action().run();
    }

}
