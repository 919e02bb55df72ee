/*
 * Loads NPC data through NPCLoadService when the subsystem loads.
 */
package com.sydalix.mod.npc;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class NPCSystem implements SubSystem {

    @Service
    private NPCLoadService npcLoadService;

    @Override
    public void onLoad() {
        npcLoadService.loadNpcData();
    }

}
