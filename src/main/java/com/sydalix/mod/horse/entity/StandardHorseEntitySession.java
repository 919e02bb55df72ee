/*
 * Horse entity operations keyed by an EQHorse instead of a raw internal id and entity type. They
 * spawn and teleport to a player, target entity or coordinate, look up and despawn the horse's
 * entity, check whether it is indoors in a level, and dismount all passengers.
 */
package com.sydalix.mod.horse.entity;

import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public interface StandardHorseEntitySession {

    void spawnHorse(EQHorse horse);

    void spawnHorse(EQHorse horse, Entity targetEntity);

    void teleportHorse(EQHorse horse, OnlinePlayer player);

    void teleportHorse(EQHorse horse, Entity targetEntity);

    void teleportHorse(EQHorse horse, DirectionalCoordinate directionalCoordinate);

    Optional<EntityHorse> findEntityForHorse(EQHorse horse);

    Optional<EntityHorse> findEntityForHorse(EQHorse horse, ServerLevel serverLevel);

    /**
     * Returns a boxed Boolean rather than a primitive.
     */
    Boolean isHorseIndoors(EQHorse horse, ServerLevel serverLevel);

    void despawnHorse(EQHorse horse);

    void dismountAllPassengers();

}
