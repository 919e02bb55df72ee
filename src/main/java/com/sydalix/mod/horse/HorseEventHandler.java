/*
 * Single shared entry point that turns EntityHorse happenings into events on the Forge event bus.
 * The dismount, removal and chunk-change methods first look up the stored horse by the entity's
 * internal id through the static HorseRepository. They then post an event carrying both the entity
 * and that horse. The leash methods skip the lookup and return the bus's post result, which Forge
 * reports as true when a listener cancelled the event.
 */
package com.sydalix.mod.horse;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.chunk.HorseChunkChangeEvent;
import com.sydalix.mod.horse.leash.HorseLeashDropEvent;
import com.sydalix.mod.horse.leash.HorseLeashPutEvent;
import com.sydalix.mod.horse.ride.HorseDismountEvent;
import com.sydalix.mod.horse.speed.HorseSpeedService;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;

public class HorseEventHandler {

    /**
     * Created eagerly; with the constructor private, getInstance is the only way to reach it.
     */
    private static final HorseEventHandler instance = new HorseEventHandler();

    /**
     * The injected services are static, so they are shared by the one instance and must be set
     * before any fire method runs.
     */
    @Service
    private static HorseRepository horseRepository;

    @Service
    private static HorseSpeedService horseSpeedService;

    public static HorseEventHandler getInstance() {
        return instance;
    }

    /**
     * Captured once, when the singleton is built.
     */
    private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    private HorseEventHandler() {
        // Private constructor
    }

    public void fireHorseDismounted(EntityHorse entityHorse, ServerPlayer serverPlayer) {
        EQHorse horse = horseRepository.findByKey(entityHorse.getInternalId());
        // The player is found in the online cache by the id from m_142081_.
        ECPlayer player = onlinePlayerCache.requirePlayer(serverPlayer.m_142081_());
        HorseDismountEvent event = new HorseDismountEvent(entityHorse, horse, player);
        MinecraftForge.EVENT_BUS.post(event);
    }

    /**
     * No player is involved here; the reason travels as a plain name string.
     */
    public void fireHorseRemoval(EntityHorse entityHorse, String reasonName) {
        EQHorse horse = horseRepository.findByKey(entityHorse.getInternalId());
        HorseRemovalEvent event = new HorseRemovalEvent(entityHorse, horse, reasonName);
        MinecraftForge.EVENT_BUS.post(event);
    }

    /**
     * Callers can use the returned flag to decide whether to go ahead with the leash change.
     */
    public boolean fireLeashPutEvent(EntityHorse entityHorse, Entity leashHolder) {
        HorseLeashPutEvent event = new HorseLeashPutEvent(entityHorse, leashHolder);
        return MinecraftForge.EVENT_BUS.post(event);
    }

    public boolean fireLeashDropEvent(EntityHorse entityHorse) {
        HorseLeashDropEvent event = new HorseLeashDropEvent(entityHorse);
        return MinecraftForge.EVENT_BUS.post(event);
    }

    public void fireChunkChangeEvent(EntityHorse entityHorse) {
        EQHorse horse = horseRepository.findByKey(entityHorse.getInternalId());
        HorseChunkChangeEvent event = new HorseChunkChangeEvent(entityHorse, horse);
        MinecraftForge.EVENT_BUS.post(event);
    }


}
