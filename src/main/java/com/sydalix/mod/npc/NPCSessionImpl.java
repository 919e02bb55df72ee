/*
 * Spawns, hides, despawns and steers NPC entities, and answers player clicks on them. Each NPC can
 * have one main entity shown to everyone and private copies, each tied to one player.
 * setTempNPCsForPlayer moves a player from the main entity to a private copy, and
 * resetNPCsForPlayer moves them back. NpcEntityCache is the shared index from NPC id and player
 * account UUID to live entities, and the waypoint and follow methods act only on a private copy
 * found there.
 */
package com.sydalix.mod.npc;

import com.sydalix.base.ClickType;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.ListMap;
import com.sydalix.common.NPCBodyType;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.util.ListUtils;
import com.sydalix.common.util.PredicateUtils;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.logging.Log;
import com.sydalix.mod.EntityInit;
import com.sydalix.mod.client.CustomLookAtPlayerGoal;
import com.sydalix.mod.client.CustomRandomLookAroundGoal;
import com.sydalix.mod.client.ECNpc;
import com.sydalix.mod.client.MobWaypointDistancePolicy;
import com.sydalix.mod.client.MobWaypointFollowGoal;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseEntityType;
import com.sydalix.mod.client.npc.EntityNPC;
import com.sydalix.mod.horse.HorseWaypointFollowGoal;
import com.sydalix.mod.packet.ClientBoundNPCActionMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.GoalUtil;
import com.sydalix.mod.util.ServerLevelUtil;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

public class NPCSessionImpl implements NPCSession {

    @Service
    private NPCRepository npcRepository;

    @Service
    private PlayerRepository playerRepository;

    @Service
    private NPCHorseEntitySession npcHorseEntitySession;

    private final NpcEntityCache npcEntityCache = NpcEntityCache.getInstance();

    /**
     * Holds the action lists offered to players, keyed by account UUID, when an interaction yields
     * more than one choice.
     */
    private final NPCActionCache npcActionCache = NPCActionCache.getInstance();

    /**
     * Taken only by resetNPCsForPlayer, so resets run one at a time; no other method takes this
     * lock.
     */
    private final Object npcResetLock = new Object();

    @Override
    public void npcInteracted(OnlinePlayer onlinePlayer, NPC npc, ClickType clickType) {
        NPCInteractEvent event = new NPCInteractEvent(onlinePlayer, npc, clickType);
        // Forge's post returns true when a listener cancelled the event, and then nothing is sent
        // or run.
        boolean cancelled = MinecraftForge.EVENT_BUS.post(event);
        if (!cancelled) {
            List<NPCAction> actions = event.getActions();
            if (actions.isEmpty()) {
                if (!npc.getBackgroundTalks().isEmpty()) {
                    String randomBackgroundTalk = ListUtils.getRandomItem(npc.getBackgroundTalks());
                    onlinePlayer.sendMessage(randomBackgroundTalk);
                }
            } else if (actions.size() == 1) {
                actions.get(0).action().run();
            } else {
                // Stored before the packet is sent, so the list is already cached when the client
                // gets the menu.
                npcActionCache.setPlayersActions(onlinePlayer.getAccountUuid(), actions);
                List<NpcActionInfo> actionInfoList = buildNpcActionInfoList(actions);
                ClientBoundNPCActionMenuOpenPacket packet =
                        new ClientBoundNPCActionMenuOpenPacket(npc.getName(), actionInfoList);
                onlinePlayer.sendPacket(packet);
            }
        }
    }

    /**
     * Sorts by label, so menu order does not depend on listener order: labels Trade and Ask are
     * sent as Ask, Trade. The result is unmodifiable.
     */
    private List<NpcActionInfo> buildNpcActionInfoList(List<NPCAction> actions) {
        return actions.stream().map(a -> new NpcActionInfo(a.label(), a.identifier()))
                .sorted(Comparator.comparing(NpcActionInfo::label)).toList();
    }

    @Override
    public void spawnMainNPC(NPC npc) {
        if (npc.isHidden()) {
            return;
        }
        DirectionalCoordinate location = npc.getLocation();
        ServerLevel level = ServerLevelUtil.getServerLevel(location.world());
        if (npc.getNpcBodyType() == NPCBodyType.HORSE) {
            npcHorseEntitySession.createNpcHorse(npc, ECNpc::setAsGlobal);
        } else {
            EntityNPC entity = EntityInit.NPC_ENTITY.get().m_20615_(level);
            // A null entity is treated as a creation failure and reported with the NPC id and
            // world.
            if (entity == null) {
                throw new IllegalArgumentException(
                        String.format("Unable to create NPC %s in world %s", npc.getId(), location.world()));
            }
            entity.m_146926_(location.rotationX());
            entity.m_146922_(location.rotationY());
            entity.m_5616_(location.rotationY());
            entity.m_5618_(location.rotationY());
            entity.m_6034_(location.x(), location.y(), location.z());
            entity.setInternalId(npc.getId());
            entity.setTextureBase64(npc.getSkinTexture());
            entity.m_6593_(Component.m_130674_(npc.getName()));
            entity.setAsGlobal();
            // Both overrides are empty, so anything the entity reports through this callback is
            // ignored.
            entity.m_141960_(new EntityInLevelCallback() {
                @Override
                public void m_142044_() {
                }

                @Override
                public void m_142472_(Entity.RemovalReason removalReason) {
                }
            });
            // The level call runs as a sync task, and its boolean result is awaited so added
            // reflects the real outcome.
            boolean added = TaskScheduler.executeAwaitSyncTask(() -> level.m_7967_(entity.asMob()));
            // Frozen NPCs have both look goals switched off.
            GoalUtil.findGoal(entity, CustomRandomLookAroundGoal.class).setShouldLookAround(!npc.isFreeze());
            GoalUtil.findGoal(entity, CustomLookAtPlayerGoal.class).setShouldLookAtPlayer(!npc.isFreeze());
            if (!added) {
                throw new IllegalArgumentException("Unable to spawn npc entity");
            }
        }
    }

    @Override
    public void setTempNPCsForPlayer(ECPlayer player) {
        List<NPC> npcs = npcRepository.findAllEnabled();
        for (NPC npc : npcs) {
            spawnPlayerOnlyNPC(npc, player, npc.getLocation());
            hideMainNpcForPlayer(npc, player);
        }
    }

    @Override
    public void spawnPlayerOnlyNPC(NPC npc, ECPlayer player, DirectionalCoordinate location) {
        ServerLevel level = ServerLevelUtil.getServerLevel(location.world());
        if (npc.getNpcBodyType() == NPCBodyType.HORSE) {
            npcHorseEntitySession.createNpcHorse(npc, location, e -> e.setPrivateForPlayer(player));
        } else {
            EntityNPC entity = EntityInit.NPC_ENTITY.get().m_20615_(level);
            if (entity == null) {
                throw new IllegalArgumentException(
                        String.format("Unable to create NPC %s in world %s", npc.getId(), location.world()));
            }
            entity.m_6034_(location.x(), location.y(), location.z());
            entity.m_146926_(location.rotationX());
            entity.m_146922_(location.rotationY());
            entity.setInternalId(npc.getId());
            entity.setTextureBase64(npc.getSkinTexture());
            entity.m_6593_(Component.m_130674_(npc.getName()));
            // NpcEntityCache.add files entities marked this way under the owner's UUID, not as the
            // main entity.
            entity.setPrivateForPlayer(player);
            boolean added = TaskScheduler.executeAwaitSyncTask(() -> level.m_7967_(entity.asMob()));
            if (!added) {
                throw new IllegalArgumentException("Unable to spawn horse entity");
            }
        }
    }

    private void hideMainNpcForPlayer(NPC npc, ECPlayer player) {
        Optional<ECNpc> main = npcEntityCache.findMainNpc(npc.getId());
        main.ifPresent(n -> n.hideGlobalFromPlayer(player));
    }

    @Override
    public void resetNPCsForPlayer(ECPlayer player) {
        List<NPC> npcs = npcRepository.findAllEnabled();
        synchronized (npcResetLock) {
            for (NPC npc : npcs) {
                destroyPlayerPrivateNPC(npc, player);
                showMainNpcForPlayer(npc, player);
            }
        }
    }

    /**
     * The removal from the level is queued and not awaited, but the cache entry is dropped at
     * once. A later lookup therefore finds no copy even before the task runs.
     */
    private void destroyPlayerPrivateNPC(NPC npc, ECPlayer player) {
        Optional<ECNpc> privateNpc =
                npcEntityCache.findPrivateNpcForPlayer(npc.getId(), player.getAccountUuid());
        if (privateNpc.isPresent()) {
            Mob mob = privateNpc.get().asMob();
            TaskScheduler.executeSyncTask(() -> {
                if (!mob.m_146910_()) {
                    mob.m_142687_(Entity.RemovalReason.DISCARDED);
                }
            });
            npcEntityCache.removePlayerPrivateEntityForNpc(privateNpc.get().getInternalId(), player.getAccountUuid());
        }
    }

    private void showMainNpcForPlayer(NPC npc, ECPlayer player) {
        Optional<ECNpc> mainNpc = npcEntityCache.findMainNpc(npc.getId());
        mainNpc.ifPresent(n -> n.showGlobalToPlayer(player));
    }

    @Override
    public void deSpawnNPC(ECNpc entityNPC) {
        if (entityNPC != null) {
            Mob mob = entityNPC.asMob();
            if (!mob.m_146910_()) {
                mob.m_142687_(Entity.RemovalReason.DISCARDED);
            }
            npcEntityCache.removeEntityForNpc(entityNPC.getInternalId());
        } else {
            log.info("Attempted to despawn an NPC which has not yet been created");
        }
    }

    @Override
    public void refreshAllNPCs() {
        log.info("Refreshing all NPCs");
        refreshNPCChunkCache();
        ListMap<UUID, PrivatePlayerNpcInfo> playerNpcsToReset = despawnAllNpcs();
        spawnAllNPCs();
        resetPlayerNpcs(playerNpcsToReset);
    }

    /**
     * Enough to respawn one private copy: the NPC id and where its entity stood.
     */
    private record PrivatePlayerNpcInfo(int internalId, DirectionalCoordinate location) {
    }

    /**
     * Walks every server level and despawns all NPC entities and every horse of type NPC. Private
     * NPC entities are first recorded under their owner's UUID; the ListMap groups them, so two
     * copies give two entries under one key. Private horses are not recorded.
     */
    private ListMap<UUID, PrivatePlayerNpcInfo> despawnAllNpcs() {
        log.info("Despawning NPCs");
        ListMap<UUID, PrivatePlayerNpcInfo> playerNpcsToReset = new ListMap<>();
        for (ServerLevel level : ServerLevelUtil.getServerLevels()) {
            for (EntityNPC entity : level.m_143280_(EntityTypeTest.m_156916_(EntityNPC.class), PredicateUtils.truePredicate())) {
                if (entity.isPrivateForPlayer()) {
                    DirectionalCoordinate coordinate = new DirectionalCoordinate(entity.m_20182_().m_7096_(),
                            entity.m_20182_().m_7098_(), entity.m_20182_().m_7094_(), ServerLevelUtil.getEntitiesServerLevelIdentifier(entity), entity.m_146908_(),
                            entity.m_146909_());
                    PrivatePlayerNpcInfo info = new PrivatePlayerNpcInfo(entity.getInternalId(), coordinate);
                    playerNpcsToReset.add(entity.getPrivatePlayerUuid(), info);
                }
                deSpawnNPC(entity);
            }
            for (EntityHorse entity : level.m_143280_(EntityTypeTest.m_156916_(EntityHorse.class), e -> e.getHorseEntityType() == HorseEntityType.NPC)) {
                deSpawnNPC(entity);
            }
        }
        return playerNpcsToReset;
    }

    private void spawnAllNPCs() {
        log.info("Spawning all NPCs");
        for (NPC npc : npcRepository.findAllEnabled()) {
            spawnMainNPC(npc);
        }
    }

    /**
     * Respawns each recorded copy for its owner at its saved location. orElseThrow throws
     * NoSuchElementException for an unknown player UUID, which stops all remaining respawns.
     */
    private void resetPlayerNpcs(ListMap<UUID, PrivatePlayerNpcInfo> playerNpcsToReset) {
        log.info("Resetting player NPCs");
        for (UUID playerUuid : playerNpcsToReset.getAllKeys()) {
            List<PrivatePlayerNpcInfo> npcInfoList = playerNpcsToReset.get(playerUuid);
            for (PrivatePlayerNpcInfo npcInfo : npcInfoList) {
                NPC npc = npcRepository.findByKey(npcInfo.internalId());
                CorePlayer player = playerRepository.findPlayerByAccountUuid(playerUuid).orElseThrow();
                spawnPlayerOnlyNPC(npc, player, npcInfo.location());
            }
        }
    }

    @Override
    public void refreshNPCChunkCache() {
        log.info("Refreshing NPC chunk cache");
        npcEntityCache.reloadCache();
    }

    @Override
    public void setWaypointForNpc(NPC npc, ECPlayer player, Coordinate waypoint, double speed,
                                  Runnable onReachAction, Integer minimumDistance, Runnable minimumDistanceInitialAction,
                                  Duration minimumDistanceDuration, Runnable onMinimumDistanceAction, Integer maximumDistance,
                                  Runnable maximumDistanceInitialAction, Duration maximumDistanceDuration,
                                  Runnable onMaximumDistanceAction) {
        Optional<ECNpc> entityNpc = npcEntityCache.findPrivateNpcForPlayer(npc.getId(), player.getAccountUuid());
        if (entityNpc.isPresent()) {
            Mob mob = entityNpc.get().asMob();
            MobWaypointFollowGoal<?> goal;
            try {
                goal = GoalUtil.findGoal(mob, MobWaypointFollowGoal.class);
            } catch (NoSuchElementException ex) {
                goal = GoalUtil.findGoal(mob, HorseWaypointFollowGoal.class);
            }
            OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
            MobWaypointDistancePolicy minimumDistancePolicy = minimumDistance != null
                    ? new MobWaypointDistancePolicy(minimumDistance, minimumDistanceInitialAction, minimumDistanceDuration,
                    onMinimumDistanceAction) : null;
            MobWaypointDistancePolicy maximumDistancePolicy = maximumDistance != null
                    ? new MobWaypointDistancePolicy(maximumDistance, maximumDistanceInitialAction, maximumDistanceDuration,
                    onMaximumDistanceAction) : null;
            goal.setPlayer(onlinePlayer, minimumDistancePolicy, maximumDistancePolicy);
            goal.setWaypoint(new Vec3(waypoint.x(), waypoint.y(), waypoint.z()), speed, onReachAction);
        }
    }

    @Override
    public void setNpcFollowPlayer(NPC npc, ECPlayer player, double speed) {
        Optional<ECNpc> entityNpc = npcEntityCache.findPrivateNpcForPlayer(npc.getId(), player.getAccountUuid());
        if (entityNpc.isPresent()) {
            Mob mob = entityNpc.get().asMob();
            NpcFollowPlayerGoal goal = GoalUtil.findGoal(mob, NpcFollowPlayerGoal.class);
            OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
            goal.setFollow(onlinePlayer.serverPlayer(), speed);
            // Fixed at 0.5, whatever speed was passed.
            entityNpc.get().setBaseSpeed(0.5F);
        }
    }

    @Override
    public void stopNpcFollowPlayer(NPC npc, ECPlayer player) {
        Optional<ECNpc> entityNpc = npcEntityCache.findPrivateNpcForPlayer(npc.getId(), player.getAccountUuid());
        if (entityNpc.isPresent()) {
            Mob mob = entityNpc.get().asMob();
            NpcFollowPlayerGoal goal = GoalUtil.findGoal(mob, NpcFollowPlayerGoal.class);
            goal.m_8041_();
        }
    }

    private static final Log log = Log.getLogger(NPCSessionImpl.class.getName());
}
