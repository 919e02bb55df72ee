package com.sydalix.mod.horse;

import com.sydalix.base.ClickType;
import com.sydalix.base.eventbus.ECEventBusListener;
import com.sydalix.base.response.Response;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.ECLevel;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.horse.death.ECHorseDeathEvent;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.horse.SelectedHorseChangeEvent;
import com.sydalix.core.weather.event.WindGustEvent;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseEntityType;
import com.sydalix.mod.client.item.HoofCleaningTool;
import com.sydalix.mod.client.item.HorseBrush;
import com.sydalix.mod.horse.breeding.BreedingService;
import com.sydalix.mod.horse.breeding.HorseNaturalBreedAcceptEvent;
import com.sydalix.mod.horse.breeding.HorseNaturalBreedRejectEvent;
import com.sydalix.mod.horse.cache.HorseEntityCache;
import com.sydalix.mod.horse.chunk.HorseChunkChangeEvent;
import com.sydalix.mod.horse.entity.StandardHorseEntitySession;
import com.sydalix.mod.horse.leash.HorseLeashDropEvent;
import com.sydalix.mod.horse.leash.HorseLeashPutEvent;
import com.sydalix.mod.horse.leashpolicy.HorseLeashPolicy;
import com.sydalix.mod.player.ECPlayerLeaveEvent;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.ChunkPosUtil;
import com.sydalix.mod.util.ServerLevelUtil;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles the various forge event listeners and dispatches appropriate core events as necessary.
 */
@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class HorseListener {
    @Service
    private static StandardHorseEntitySession standardHorseEntitySession;

    @Service
    private static BreedingService breedingService;

    @Service
    private static HorseService horseService;

    private static final HorseEntityCache horseEntityCache = HorseEntityCache.getInstance();

    private HorseListener() {
        // unused
    }

    /**
     * When a chunk loads in MC and has an EC horse in it, spawn the horse
     *
     * @param event forge chunk load event
     */
    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        // The chunk position is read before any task is scheduled so the async lambdas below all
        // use the same chunk.
        ChunkPos pos = event.getChunk().m_7697_();
        ServerLevel world = (ServerLevel) event.getWorld().m_7726_().m_7653_();
        // Remove the orphan EC horses from the chunk
        clearHorsesInChunk(world, pos);

        // The cache lookup runs as a sync task; each spawn is then handed off as its own async
        // task.
        TaskScheduler.executeSyncTask(() -> {
            ECLevel ecLevel = ServerLevelUtil.getECLevel((ServerLevel) event.getWorld().m_7726_().m_7653_());
            List<EQHorse> horses = horseEntityCache.getHorsesInDimensionChunk(ecLevel, pos);
            // Dead horses and horses already marked active in the cache are skipped, so only
            // inactive living horses get a new entity.
            horses.stream()
                    .filter(Predicate.not(EQHorse::isDead))
                    .filter(Predicate.not(h -> horseEntityCache.isHorseActive(h.getId())))
                    .forEach(h -> TaskScheduler.executeAsyncTask(() -> standardHorseEntitySession.spawnHorse(h)));
        });
    }

    /**
     * When a chunk unloads, remove the horse from the chunk
     * @param event forge chunk unload event
     */
    @SubscribeEvent
    public static void onChunkUnload(ChunkEvent.Unload event) {
        ServerLevel serverLevel = (ServerLevel) event.getWorld().m_7726_().m_7653_();
        // Only STANDARD horse entities in the unloading chunk are matched; other horse entity
        // types are left alone.
        List<? extends EntityHorse> horses = serverLevel.m_143280_(EntityTypeTest.m_156916_(EntityHorse.class),
                e -> e.m_146902_().equals(event.getChunk().m_7697_()) && e.getHorseEntityType() == HorseEntityType.STANDARD);
        for (EntityHorse entity : horses) {
            // Unlike clearHorsesInChunk, this does not touch the cache, so the horse's cached
            // location is kept for the next chunk load.
            entity.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    /**
     * Remove any EC horse from the given chunk
     *
     * @param level the server level
     * @param chunkPos the chunk position
     */
    private static void clearHorsesInChunk(ServerLevel level, ChunkPos chunkPos) {
        // Scans every loaded EntityHorse in the level and keeps only STANDARD ones whose chunk
        // equals chunkPos.
        List<? extends EntityHorse> horsesToRemove = level.m_143280_(EntityTypeTest.m_156916_(EntityHorse.class), horse -> {
            // we only care about standard horses
            if (horse.getHorseEntityType() != HorseEntityType.STANDARD) {
                return false;
            }
            return horse.m_146902_().equals(chunkPos);
        });

        for (EntityHorse horse : horsesToRemove) {
            horse.m_142687_(Entity.RemovalReason.DISCARDED);
            // The cache entry is dropped along with the entity so the horse no longer counts as
            // active and can be respawned.
            horseEntityCache.removeEntityForHorse(horse.getInternalId());
        }
    }

    /**
     * When a horse removal event occurs, update the horses location so that it can be
     * tracked when the entity is removed.
     *
     * @param event the horse removal event
     */
    @SubscribeEvent
    public static void onHorseRemove(HorseRemovalEvent event) {
        // Events without horse data are ignored, since there is nothing to save the location onto.
        if (event.getHorse() != null) {
            TaskScheduler.executeAsyncTask(() -> saveLocation(event.getHorse(), event.getEntityHorse()));
        }
    }

    /**
     * When a horse is saved due to changing chunks, update its location in the horse cache
     *
     * @param event the horse chunk changed event
     */
    @SubscribeEvent
    public static void onHorseSave(HorseChunkChangeEvent event) {
        if (event.getHorse() != null) {
            // The first chunk change of a new horse creates its cache entry, so the entity, while
            // still in the world, is attached to it here.
            TaskScheduler.executeAsyncTask(() -> {
                saveLocation(event.getHorse(), event.getEntityHorse());
                if (!event.getEntityHorse().m_146910_()) {
                    horseEntityCache.addEntityForHorse(event.getEntityHorse());
                }
            });
        }
    }

    @SubscribeEvent
    public static void onHorseLeash(HorseLeashPutEvent event) {
        EntityHorse horse = event.getEntityHorse();
        HorseLeashPolicy policy = horse.getLeashPolicy();
        // If the policy refuses the leash, the put event is cancelled and the horse stays
        // unleashed.
        if (policy.canLeash(horse)) {
            policy.onLeash(horse, event.getLeashHolder());
        } else {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onHorseLeashDrop(HorseLeashDropEvent event) {
        EntityHorse horse = event.getEntityHorse();
        HorseLeashPolicy policy = horse.getLeashPolicy();
        // The unleash hook runs only when the policy allows leashing at all; its return value
        // decides whether the drop is cancelled.
        if (policy.canLeash(horse)) {
            boolean cancelled = policy.onUnLeash(horse, horse.m_21524_());
            if (cancelled) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Runs off the main thread; it reads the entity position once, so a horse that moves meanwhile
     * is saved where it was read.
     */
    private static void saveLocation(EQHorse horse, EntityHorse horseEntity) {
        // Set the directional coordinate
        DirectionalCoordinate coord = new DirectionalCoordinate(horseEntity.m_20185_(), horseEntity.m_20186_(), horseEntity.m_20189_(),
                ServerLevelUtil.getEntitiesServerLevelIdentifier(horseEntity),
                horseEntity.m_146908_() % 180, horseEntity.m_146909_());
        horse.setDirectionalCoordinate(coord);
        // The horse is saved before the cache is updated, so the stored coordinate is in place
        // when the cache moves it to the new chunk.
        horse.save();

        // Get the world and chunk position to cache the entity with
        ECLevel level = ServerLevelUtil.getEntitiesECLevel(horseEntity);
        // The chunk comes from the entity's block X and Z, the same position used for the saved
        // coordinate.
        ChunkPos chunk = ChunkPosUtil.toChunkPos(horseEntity.m_146903_(), horseEntity.m_146907_());
        horseEntityCache.updateLocation(horse, level, chunk);
    }

    /**
     * When a player left clicks a horse, this method will handle triggering {@link ClickType#LEFT}
     * for the horse interact policy.
     *
     * @param event an attack entity event
     */
    @SubscribeEvent
    public static void onHorseAttack(AttackEntityEvent event) {
        // Only server players hitting an EntityHorse count; the sneak state is passed to the
        // interact policy as well.
        if (event.getTarget() instanceof EntityHorse && event.getPlayer() instanceof ServerPlayer serverPlayer) {
            EntityHorse entityHorse = (EntityHorse) event.getTarget();
            boolean cancelled = entityHorse.getInteractPolicy()
                    .onHorseInteract(entityHorse, serverPlayer, ClickType.LEFT, serverPlayer.m_6144_());
            // The attack is cancelled exactly when the interact policy reports the click as
            // handled.
            event.setCanceled(cancelled);
        }
    }

    @ECEventBusListener
    public static void onHorseDeath(ECHorseDeathEvent event) {
        // The entity is despawned before the cache entry is removed.
        standardHorseEntitySession.despawnHorse(event.getHorse());
        horseEntityCache.removeHorse(event.getHorse());
    }

    @ECEventBusListener
    public static void onHorseSelectionChange(SelectedHorseChangeEvent event) {
        OnlinePlayer onlinePlayer = event.getPlayer().require(OnlinePlayer.class);
        // A null horse means no horse is selected, so the displayed name is cleared.
        if (event.getHorse() != null) {
            onlinePlayer.getDisplay().getSelectedHorse().setSelectedHorseName(event.getHorse().getName());
        } else {
            onlinePlayer.getDisplay().getSelectedHorse().setSelectedHorseName(null);
        }
    }

    @SubscribeEvent
    public static void onHorseBreedStart(HorseNaturalBreedAcceptEvent event) {
        breedingService.naturallyBreedHorses(event.getMare(), event.getStallion());
    }

    @SubscribeEvent
    public static void onHorseBreedReject(HorseNaturalBreedRejectEvent event) {
        breedingService.rejectBreeding(event.getMare(), event.getStallion());
    }

    /**
     * Handles the use of the hoof cleaning tool.
     * @param event a mod player interact horse event
     */
    @SubscribeEvent
    public static void onHoofCleaningToolUse(PlayerInteractHorseEvent event) {
        ItemStack item = event.getItemInHand();
        if (item.m_41720_() instanceof HoofCleaningTool) {
            // The service call and response run async; the event is cancelled at once so the
            // normal interaction does not go ahead.
            TaskScheduler.executeAsyncTask(() -> {
                Response response = horseService.processHoofCleanToolUse(event.getPlayer().require(OnlinePlayer.class),
                        event.getHorse());
                event.getPlayer().showResponse(response);
            });
            event.setCanceled(true);
        }
    }

    /**
     * Handles the use of the horse brush.
     * @param event a player interact horse event
     */
    @SubscribeEvent
    public static void onHorseBrushUse(PlayerInteractHorseEvent event) {
        ItemStack item = event.getItemInHand();
        if (item.m_41720_() instanceof HorseBrush) {
            TaskScheduler.executeAsyncTask(() -> {
                Response response = horseService.processHorseBrushUse(event.getPlayer().require(OnlinePlayer.class),
                        event.getHorse());
                event.getPlayer().showResponse(response);
            });
            event.setCanceled(true);
        }
    }

    /**
     * Cancels fall events for horses.
     *
     * @param event a living fall event
     */
    @SubscribeEvent
    public static void onHorseFall(LivingFallEvent event) {
        // Fall events for all EntityHorse entities are cancelled, so they take no fall damage.
        if (event.getEntity() instanceof EntityHorse) {
            event.setCanceled(true);
        }
    }

    /**
     * Horses fear lightning.
     *
     * @param event an entity join world event
     */
    @SubscribeEvent
    public static void onLightningStrike(EntityJoinWorldEvent event) {
        if (event.getEntity() instanceof LightningBolt lightningBolt) {
            Vec3 lightningPosition = lightningBolt.m_20182_();
            ServerLevel serverLevel = (ServerLevel) lightningBolt.m_183503_();
            // Checks every entity in the level, not just nearby ones; the cost grows with the
            // entity count.
            for (Entity entity : serverLevel.m_8583_()) {
                if (entity instanceof EntityHorse entityHorse) {
                    Vec3 horsePosition = entityHorse.asMob().m_20182_();
                    double distance = lightningPosition.m_82554_(horsePosition);
                    // The configured distance is cut to an int, so any fractional part of the
                    // setting is dropped.
                    if (distance <= HorseSettings.getLightningFearDistanceBlocks().intValue()) {
                        // Process the horse fearing the lightning strike
                        EQHorse horse = entityHorse.getHorseData();
                        TaskScheduler.executeAsyncTask(() ->
                                horse.getActions().processAction(new HorseLightningStrikeAction(horse)));
                    }
                }
            }
        }
    }

    @ECEventBusListener
    public static void onWindGust(WindGustEvent event) {
        // Only horses the cache lists as active feel the gust; each action runs on the calling
        // thread.
        List<EQHorse> activeHorses = horseEntityCache.getActiveHorses();
        activeHorses.forEach(h -> h.getActions().processAction(new HorseWindGustAction(h)));
    }

    @ECEventBusListener
    public static void onPlayerLeave(ECPlayerLeaveEvent event) {
        ECPlayer player = event.getPlayer();
        for (EQHorse horse : player.getHorses().getLiving()) {
            // Only living horses whose stored location is in the EXPLORE level are despawned when
            // their owner leaves; horses with no location are kept.
            if (horse.getLocation().getLocation().filter(l -> l.world().equals(ECLevel.EXPLORE.getIdentifier())).isPresent()) {
                standardHorseEntitySession.despawnHorse(horse);
            }
        }
    }
}
