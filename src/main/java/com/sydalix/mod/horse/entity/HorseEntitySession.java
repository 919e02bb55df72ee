/*
 * Spawns, finds, teleports and removes horse entities, identifying each horse by an internal id
 * together with a HorseEntityType. Each spawn and teleport call has one overload taking a target
 * entity and one taking a DirectionalCoordinate. A Consumer lets callers adjust the entity before
 * it is spawned.
 */
package com.sydalix.mod.horse.entity;

import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseEntityType;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public interface HorseEntitySession {

    EntityHorse spawnHorse(int internalId, HorseEntityType entityType, Entity targetEntity, HorseSpawnData horseSpawnData, Consumer<EntityHorse> preSpawnAction);

    EntityHorse spawnHorse(int internalId, HorseEntityType entityType, DirectionalCoordinate directionalCoordinate, HorseSpawnData horseSpawnData, Consumer<EntityHorse> preSpawnAction);

    Optional<EntityHorse> findEntityForHorse(int internalId, HorseEntityType entityType);

    Optional<EntityHorse> findEntityForHorse(int internalId, HorseEntityType entityType, ServerLevel serverLevel);

    /**
     * Spawn data comes from a Supplier; in HorseEntitySessionImpl it is only invoked when a fresh
     * entity has to be spawned.
     */
    EntityHorse teleportHorse(int internalId, HorseEntityType entityType, Entity targetEntity, Supplier<HorseSpawnData> horseSpawnDataSupplier, Consumer<EntityHorse> preSpawnAction);

    EntityHorse teleportHorse(int internalId, HorseEntityType entityType, DirectionalCoordinate directionalCoordinate, Supplier<HorseSpawnData> horseSpawnDataSupplier, Consumer<EntityHorse> preSpawnAction);

    void despawnHorse(int internalId, HorseEntityType entityType);

    /**
     * In HorseEntitySessionImpl this searches one level only and returns null when nothing
     * matches.
     */
    EntityHorse findHorseByUuid(ServerLevel serverLevel, UUID uuid);

    void despawnAllHorses();

}
