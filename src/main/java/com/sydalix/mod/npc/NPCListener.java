/*
 * Links server events to NPCSession. On the Forge bus it despawns NPC entities and NPC horses when
 * a chunk loads or unloads, respawns inactive main NPCs in loaded chunks, blocks attacks on NPC
 * entities, and on player leave clears cached menu actions and resets per-player NPCs. On the
 * ECEventBus it forwards temp, reset, waypoint, follow and teleport events to NPCSession
 * unchanged. All state is static: the injected session and the shared entity and action cache
 * singletons.
 */
package com.sydalix.mod.npc;

import com.sydalix.base.eventbus.ECEventBusListener;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.ECLevel;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.npc.NPCFollowPlayerSetEvent;
import com.sydalix.core.npc.NPCFollowPlayerStopEvent;
import com.sydalix.core.npc.NPCResetForPlayerEvent;
import com.sydalix.core.npc.NPCSetTempForPlayerEvent;
import com.sydalix.core.npc.NPCTpPlayerNpcEvent;
import com.sydalix.core.npc.NPCWaypointSetEvent;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseEntityType;
import com.sydalix.mod.client.npc.EntityNPC;
import com.sydalix.mod.player.ECPlayerLeaveEvent;
import com.sydalix.mod.util.ServerLevelUtil;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public final class NPCListener {

    /**
     * Injected into a static field because every handler here is static.
     */
    @Service
    private static NPCSession npcSession;

    private static final NpcEntityCache npcEntityCache = NpcEntityCache.getInstance();
    private static final NPCActionCache npcActionCache = NPCActionCache.getInstance();

    /**
     * Despawns whatever NPC entities are already in the chunk, then schedules a sync task that
     * looks up the main NPCs cached for this chunk. Each one not already active is spawned in its
     * own async task.
     */
    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        ChunkPos pos = event.getChunk().m_7697_();
        clearNpcsInChunk((ServerLevel) event.getWorld().m_7726_().m_7653_(), pos);
        // The level is resolved again inside the task from the event rather than reusing the one
        // cast above.
        TaskScheduler.executeSyncTask(() -> {
            ECLevel ecLevel = ServerLevelUtil.getECLevel((ServerLevel) event.getWorld().m_7726_().m_7653_());
            List<NPC> npcsInChunk = npcEntityCache.findMainEntitiesInChunk(ecLevel, pos);
            // NPCs for which isNpcActive is true are skipped, so an NPC that is already active is
            // not spawned a second time.
            npcsInChunk.stream()
                    .filter(Predicate.not(n -> npcEntityCache.isNpcActive(n.getId())))
                    .forEach(n -> TaskScheduler.executeAsyncTask(() -> npcSession.spawnMainNPC(n)));
        });
    }

    @SubscribeEvent
    public static void onChunkUnload(ChunkEvent.Unload event) {
        ServerLevel serverLevel = (ServerLevel) event.getWorld().m_7726_().m_7653_();
        ChunkPos pos = event.getChunk().m_7697_();
        clearNpcsInChunk(serverLevel, pos);
    }

    /**
     * Runs two passes over the level: first every EntityNPC whose m_146902_ equals the chunk
     * position, then every EntityHorse tagged HorseEntityType.NPC in that chunk. Both kinds are
     * passed to deSpawnNPC, which takes an ECNpc.
     */
    private static void clearNpcsInChunk(ServerLevel level, ChunkPos chunkPos) {
        for (EntityNPC entity : level.m_143280_(EntityTypeTest.m_156916_(EntityNPC.class),
                e -> e.m_146902_().equals(chunkPos))) {
            npcSession.deSpawnNPC(entity);
        }
        List<? extends EntityHorse> horseNpcsToRemove = level.m_143280_(EntityTypeTest.m_156916_(EntityHorse.class),
                horse -> {
            // Horses of any other HorseEntityType are left in the world.
            if (horse.getHorseEntityType() != HorseEntityType.NPC) {
                return false;
            }
            return horse.m_146902_().equals(chunkPos);
        });
        horseNpcsToRemove.forEach(npcSession::deSpawnNPC);
    }

    /**
     * Cancelling the AttackEntityEvent stops players from damaging NPC entities. Attacks on any
     * other target go through.
     */
    @SubscribeEvent
    public static void onNpcInteract(AttackEntityEvent event) {
        if (event.getTarget() instanceof EntityNPC) {
            event.setCanceled(true);
        }
    }

    /**
     * Keyed by account UUID, the same key space as the NPCActionCache entries.
     */
    @SubscribeEvent
    public static void clearMenuActionsOnLeave(ECPlayerLeaveEvent event) {
        npcActionCache.clearPlayersActions(event.getPlayer().getAccountUuid());
    }

    @ECEventBusListener
    public static void onSetTempNpcEvent(NPCSetTempForPlayerEvent event) {
        npcSession.setTempNPCsForPlayer(event.getPlayer());
    }

    @ECEventBusListener
    public static void onResetNpcEvent(NPCResetForPlayerEvent event) {
        npcSession.resetNPCsForPlayer(event.getPlayer());
    }

    @ECEventBusListener
    public static void onSetNpcWaypointEvent(NPCWaypointSetEvent event) {
        npcSession.setWaypointForNpc(event.getNpc(), event.getPlayer(), event.getWaypoint(),
                event.getSpeed(), event.getOnReachAction(), event.getMinimumDistance(),
                event.getMinimumDistanceInitialAction(), event.getMinimumDistanceTimeLimit(),
                event.getOnMinimumDistanceAction(), event.getMaximumDistance(),
                event.getMaximumDistanceInitialAction(), event.getMaximumDistanceTimeLimit(),
                event.getOnMaximumDistanceAction());
    }

    @ECEventBusListener
    public static void onSetNpcFollowPlayerSetEvent(NPCFollowPlayerSetEvent event) {
        npcSession.setNpcFollowPlayer(event.getNpc(), event.getPlayer(), event.getSpeed());
    }

    @ECEventBusListener
    public static void setNpcFollowPlayerStopEvent(NPCFollowPlayerStopEvent event) {
        npcSession.stopNpcFollowPlayer(event.getNpc(), event.getPlayer());
    }

    /**
     * The event gives a plain Coordinate, so it is widened to a DirectionalCoordinate with both
     * extra values set to 0f before a player-only NPC is spawned there.
     */
    @ECEventBusListener
    public static void onPlayerNpcTpEvent(NPCTpPlayerNpcEvent event) {
        Coordinate location = event.getLocation();
        DirectionalCoordinate coordinate = new DirectionalCoordinate(location.x(),
                location.y(), location.z(), location.world(), 0f, 0f);
        npcSession.spawnPlayerOnlyNPC(event.getNpc(), event.getPlayer(), coordinate);
    }

    /**
     * A second handler for the same leave event, independent of clearMenuActionsOnLeave. It undoes
     * any per-player NPC changes for the player who left.
     */
    @SubscribeEvent
    public static void clearNpcsOnLeave(ECPlayerLeaveEvent event) {
        npcSession.resetNPCsForPlayer(event.getPlayer());
    }

    /**
     * Not instantiable; only the static handlers are used.
     */
    private NPCListener() {
    }

}
