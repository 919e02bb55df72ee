/*
 * Reloads NPC definitions from NPCRepository and then tells every client to drop its cached NPC
 * skins, for either a full reload or a chunk-cache-only refresh.
 */
package com.sydalix.mod.npc;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ClientBoundNPCSkinRefreshPacket;

public class NPCLoadService implements DataLoader {

    @Service
    private NPCRepository npcRepository;

    @Service
    private NPCSession npcSession;

    @Override
    public void loadData() {
        // The repository is reloaded on the calling thread. refreshAllNPCs is queued as a sync
        // task, so the skin packet below can reach clients before that refresh runs.
        npcRepository.load();
        TaskScheduler.executeSyncTask(npcSession::refreshAllNPCs);
        clearClientsNPCSkinCaches();
    }

    /**
     * A lighter reload: after the repository load it refreshes only the chunk cache, directly on
     * the calling thread, instead of refreshing every NPC.
     */
    public void loadNpcData() {
        npcRepository.load();
        npcSession.refreshNPCChunkCache();
        clearClientsNPCSkinCaches();
    }

    private void clearClientsNPCSkinCaches() {
        ClientBoundNPCSkinRefreshPacket packet = new ClientBoundNPCSkinRefreshPacket();
        Network.sendToAll(packet);
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.NPCS;
    }

}
