/*
 * Contract for spawning a horse entity that represents an NPC, optionally at a chosen coordinate,
 * with a hook that runs before spawning.
 */
package com.sydalix.mod.npc;

import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.npc.NPC;
import com.sydalix.mod.client.horse.EntityHorse;

import java.util.function.Consumer;

public interface NPCHorseEntitySession {

    EntityHorse createNpcHorse(NPC npc, Consumer<EntityHorse> preSpawnAction);

    EntityHorse createNpcHorse(NPC npc, DirectionalCoordinate coordinate, Consumer<EntityHorse> preSpawnAction);

}
