/*
 * Puts an added horse entity into the shared NPC entity cache, unless m_146910_ returns true for
 * it.
 */
package com.sydalix.mod.horse.addpolicy;

import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.npc.NpcEntityCache;

public class NPCHorseAddPolicy extends HorseAddPolicy {
    private final NpcEntityCache npcEntityCache = NpcEntityCache.getInstance();

    @Override
    public void onHorseAdd(EntityHorse entityHorse) {
        if (!entityHorse.m_146910_()) {
            npcEntityCache.add(entityHorse);
        }
    }
}
