package com.sydalix.mod.npc;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorseGaitVariant;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.horse.gait.Walk;
import com.sydalix.core.horse.texture.HorseTextureDetails;
import com.sydalix.core.npc.NPC;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseEntityType;
import com.sydalix.mod.horse.entity.GroundTractionPercentage;
import com.sydalix.mod.horse.entity.HorseEntitySession;
import com.sydalix.mod.horse.entity.HorseSpawnData;

import java.util.function.Consumer;

/**
 * Turns an NPC into a spawned horse by building fixed spawn data from the NPC's skin and handing
 * it to HorseEntitySession. The horse is keyed by the NPC's id and tagged HorseEntityType.NPC,
 * which NPCListener uses to find and despawn NPC horses when a chunk is cleared.
 */
public class NPCHorseEntitySessionImpl  implements NPCHorseEntitySession {

    @Service
    private HorseEntitySession horseEntitySession;

    @Override
    public EntityHorse createNpcHorse(NPC npc, Consumer<EntityHorse> preSpawnAction) {
        // With no coordinate given, the NPC's own stored location is used.
        return createNpcHorse(npc, npc.getLocation(), preSpawnAction);
    }

    @Override
    public EntityHorse createNpcHorse(NPC npc, DirectionalCoordinate coordinate,
                                      Consumer<EntityHorse> preSpawnAction) {
        return horseEntitySession.spawnHorse(npc.getId(), HorseEntityType.NPC, coordinate,
                createHorseSpawnData(npc), preSpawnAction);
    }

    private HorseSpawnData createHorseSpawnData(NPC npc) {
        // Only the texture varies per NPC: its skin is applied as an override. The remaining
        // values are the same for every NPC horse: 1f, 0f, Walk.WORKING, the standard gait variant
        // and the default ground traction.
        return new HorseSpawnData(HorseTextureDetails.withOverride(npc.getSkinTexture()), 1f,
                0f, Walk.WORKING, HorseGaitVariant.STANDARD,
                GroundTractionPercentage.getDefault());
    }

}
