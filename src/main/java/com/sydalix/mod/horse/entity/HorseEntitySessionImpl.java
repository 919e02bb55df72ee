/*
 * Spawns, finds, moves and discards EntityHorse entities in all server levels, keyed by internal
 * id plus HorseEntityType. The entity-target overloads convert to a DirectionalCoordinate and
 * delegate. Spawning creates and configures the entity in one scheduled task and adds it to the
 * level in a second. Teleport reuses a live entity where it can (through HorseEntityCache for
 * STANDARD horses, by scanning the target level otherwise) and only then purges old entities and
 * spawns anew.
 */
package com.sydalix.mod.horse.entity;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.common.ECLevel;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.util.PredicateUtils;
import com.sydalix.logging.Log;
import com.sydalix.mod.EntityInit;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseEntityType;
import com.sydalix.mod.horse.cache.HorseCacheEntry;
import com.sydalix.mod.horse.cache.HorseEntityCache;
import com.sydalix.mod.util.BlockPosUtil;
import com.sydalix.mod.util.ServerLevelUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.Vec3;

public class HorseEntitySessionImpl implements HorseEntitySession {

    /**
     * Shared singleton cache; this class adds only STANDARD horses to it and clears a horse's
     * location data whenever it is purged from all levels.
     */
    private final HorseEntityCache horseEntityCache = HorseEntityCache.getInstance();

    public HorseEntitySessionImpl() {
    }

    @Override
    public EntityHorse spawnHorse(int internalId, HorseEntityType entityType, Entity targetEntity, HorseSpawnData horseSpawnData, Consumer<EntityHorse> preSpawnAction) {
        // The target entity is reduced to a DirectionalCoordinate, so both overloads configure the
        // entity through the same code.
        DirectionalCoordinate directionalCoordinate = BlockPosUtil.toDirectionalCoordinate(targetEntity.m_20097_(), ServerLevelUtil.getEntitiesECLevel(targetEntity), targetEntity.m_146908_(), targetEntity.m_146909_());
        return spawnHorse(internalId, entityType, directionalCoordinate, horseSpawnData, preSpawnAction);
    }

    @Override
    public EntityHorse spawnHorse(int internalId, HorseEntityType entityType, DirectionalCoordinate directionalCoordinate, HorseSpawnData horseSpawnData, Consumer<EntityHorse> preSpawnAction) {
        ServerLevel serverLevel = ServerLevelUtil.getServerLevel(directionalCoordinate.world());
        BlockPos blockPos = BlockPosUtil.toBlockPos(directionalCoordinate);

        // create the horse entity
        EntityHorse entity = TaskScheduler.executeAwaitSyncTask(() -> {
            // A null entity from the registered HORSE_ENTITY type aborts the spawn with
            // IllegalArgumentException before anything reaches the world.
            EntityHorse e = (EntityHorse) ((EntityType) EntityInit.HORSE_ENTITY.get()).m_20615_(serverLevel);
            if (e == null) {
                throw new IllegalArgumentException("Unable to create horse entity");
            }
            // preSpawnAction runs first, so any texture, gait, position, rotation, speed, id, jump
            // or traction value it sets is overwritten below; a null action is skipped.
            if (preSpawnAction != null) {
                preSpawnAction.accept(e);
            }

            // An override texture replaces colour, markings and gray; without one the colour and
            // gray names are lowercased.
            if (horseSpawnData.textureDetails().hasTextureOverride()) {
                e.setTextureBase64(horseSpawnData.textureDetails().textureOverride());
            } else {
                //set texture properties
                e.setColorName(horseSpawnData.textureDetails().colorName().toLowerCase());
                // Markings become one comma-joined string, e.g. ["a", "b"] gives "a,b"; an empty
                // list is stored as "none".
                if (horseSpawnData.textureDetails().markings().isEmpty()) {
                    e.setPatternNames("none");
                } else {
                    e.setPatternNames(String.join(",", horseSpawnData.textureDetails().markings()));
                }
                e.setGrayName(horseSpawnData.textureDetails().grayName().toLowerCase());
            }
            e.setGaitVariant(horseSpawnData.gaitVariant());

            // Position comes from blockPos.m_7494_() rather than blockPos itself, while both
            // rotations come straight from the coordinate.
            e.m_6034_(blockPos.m_7494_().m_123341_(), blockPos.m_7494_().m_123342_(), blockPos.m_7494_().m_123343_()); // set pos
            e.m_146926_(directionalCoordinate.rotationX()); // set x rot
            e.m_146922_(directionalCoordinate.rotationY()); // y rot
            e.setHorseEntityType(entityType);
            e.setGait(horseSpawnData.gait());
            e.setBlocksPerSecondSpeed(horseSpawnData.baseSpeed());
            e.setInternalId(internalId);
            e.setMaxHorseJump(horseSpawnData.maximumJump());
            e.setHardGroundTraction(horseSpawnData.groundTractionPercentage().hard());
            e.setSoftGroundTraction(horseSpawnData.groundTractionPercentage().soft());
            e.setLooseGroundTraction(horseSpawnData.groundTractionPercentage().loose());

            return e;
        });

        // add the entity to the world
        boolean added = TaskScheduler.executeAwaitSyncTask(() -> serverLevel.m_7967_(entity));
        // If the level refuses the entity, IllegalArgumentException names the id and type and the
        // created entity is not returned.
        if (!added) {
            throw new IllegalArgumentException(String.format("Unable to spawn horse entity %s of type %s", internalId, entityType.name()));
        }
        return entity;
    }

    @Override
    public Optional<EntityHorse> findEntityForHorse(int internalId, HorseEntityType entityType) {
        // Returns the first match in getServerLevels() order without scanning later levels; empty
        // means no level held the horse or every lookup failed.
        for (ServerLevel level : ServerLevelUtil.getServerLevels()) {
            Optional<EntityHorse> entity = findEntityForHorse(internalId, entityType, level);
            if (entity.isPresent()) {
                return entity;
            }
        }
        return Optional.empty();
    }

    @Override
    public Optional<EntityHorse> findEntityForHorse(int internalId, HorseEntityType entityType, ServerLevel serverLevel) {
        try {
            List<EntityHorse> horseEntities = new ArrayList<>();
            // Every EntityHorse is copied out first, then the first one whose type and internal id
            // both match is returned.
            serverLevel.m_8583_().forEach(e -> {
                if (e instanceof EntityHorse eh) {
                    horseEntities.add(eh);
                }
            });
            return horseEntities.stream()
                    .filter(e -> e.getHorseEntityType() == entityType && e.getInternalId() == internalId)
                    .findFirst();
        } catch (Exception ex) {
            // Any exception is logged with id, type and level and reported as empty, so a failed
            // scan looks like an absent horse.
            log.error("Error finding entity for horse ID {} for type {} in level {}", internalId, entityType, serverLevel);
            return Optional.empty();
        }
    }

    @Override
    public EntityHorse teleportHorse(int internalId, HorseEntityType entityType, Entity targetEntity, Supplier<HorseSpawnData> horseSpawnDataSupplier, Consumer<EntityHorse> preSpawnAction) {
        DirectionalCoordinate directionalCoordinate = BlockPosUtil.toDirectionalCoordinate(targetEntity.m_20097_(), ServerLevelUtil.getEntitiesECLevel(targetEntity), targetEntity.m_146908_(), targetEntity.m_146909_());
        return teleportHorse(internalId, entityType, directionalCoordinate, horseSpawnDataSupplier, preSpawnAction);
    }

    @Override
    public EntityHorse teleportHorse(int internalId, HorseEntityType entityType, DirectionalCoordinate directionalCoordinate, Supplier<HorseSpawnData> horseSpawnDataSupplier, Consumer<EntityHorse> preSpawnAction) {
        // Mapped to an ECLevel so it can be compared with the level stored in a cache entry.
        ECLevel level = ECLevel.getByIdentifier(directionalCoordinate.world());

        // look in the cache for STANDARD entity horses
        if (entityType == HorseEntityType.STANDARD) {
            // check if the horse entity is cached
            Optional<HorseCacheEntry> entry = horseEntityCache.getEntityForHorse(internalId);
            // A missing or inactive entry falls through to purge-and-spawn, the only place the
            // supplier is called.
            if (entry.isPresent()) {
                HorseCacheEntry e = entry.get();
                if (e.active()) { // exists and is loaded in the world
                    // check if the entity is in the same world as the target coordinate
                    if (e.getLevel().equals(level)) {
                        // found the right entity in the right world, just teleport it
                        Vec3 vec3 = new Vec3(directionalCoordinate.x(), directionalCoordinate.y() + 1.0, directionalCoordinate.z());
                        // The cached entity moves to one block above the coordinate's y and is
                        // returned without spawning or touching rotation.
                        e.getEntity().m_146884_(vec3); // move to the location
                        return e.getEntity();
                    } else {
                        // the entity is in another world, remove it from the cache
                        horseEntityCache.removeEntityForHorse(internalId);
                    }
                }
            }
            // try and clean up any horse entities for this horse before spawning it
            removeHorseFromAllLevels(internalId, entityType);
            // spawn a horse and cache it
            EntityHorse horse = spawnHorse(internalId, entityType, directionalCoordinate, horseSpawnDataSupplier.get(), preSpawnAction);
            // Stray entities for this id are discarded first, then the new entity's id is set
            // again and it is registered in the cache that the fast path above reads.
            horse.setInternalId(internalId);
            horseEntityCache.addEntityForHorse(horse);
            return horse;
        }

        // for non-standard horses just teleport them to the location given
        ServerLevel serverLevel = ServerLevelUtil.getServerLevel(directionalCoordinate.world());
        // Non-standard horses bypass the cache and are searched in the target level only; a match
        // is placed one block above the coordinate with its rotation unchanged.
        Optional<EntityHorse> entityHorse = findEntityForHorse(internalId, entityType, serverLevel);
        if (entityHorse.isPresent()) {
            entityHorse.get().m_6034_(directionalCoordinate.x(), directionalCoordinate.y() + 1.0, directionalCoordinate.z());
            return entityHorse.get();
        }

        // we couldn't find the horse to teleport, try and spawn it instead
        removeHorseFromAllLevels(internalId, entityType);
        // With no match in the target level, entities for this id are discarded in every level
        // before spawning from the supplier's data.
        return spawnHorse(internalId, entityType, directionalCoordinate, horseSpawnDataSupplier.get(), preSpawnAction);
    }

    /**
     * Discards at most one matching entity per level, the first the lookup finds, then clears the
     * horse's cached location data for any entity type.
     */
    private void removeHorseFromAllLevels(int internalId, HorseEntityType entityType) {
        for (ServerLevel level : ServerLevelUtil.getServerLevels()) {
            Optional<EntityHorse> horseEntity = findEntityForHorse(internalId, entityType, level);
            horseEntity.ifPresent(this::despawnHorse);
        }

        horseEntityCache.removeLocationDataForHorse(internalId);
    }

    @Override
    public void despawnHorse(int internalId, HorseEntityType entityType) {
        // Only the first match across all levels is discarded; an absent horse does nothing.
        Optional<EntityHorse> entityHorse = findEntityForHorse(internalId, entityType);
        entityHorse.ifPresent(this::despawnHorse);
    }

    private void despawnHorse(EntityHorse entityHorse) {
        // Uses removal reason DISCARDED and leaves horseEntityCache untouched.
        entityHorse.m_142687_(Entity.RemovalReason.DISCARDED);
    }

    @Override
    public EntityHorse findHorseByUuid(ServerLevel serverLevel, UUID uuid) {
        // Compares each EntityHorse's m_142081_ value with uuid; returns null rather than an empty
        // Optional when nothing matches.
        for (Entity entity : serverLevel.m_8583_()) {
            if (entity instanceof EntityHorse entityHorse) {
                if (entityHorse.m_142081_().equals(uuid)) {
                    return entityHorse;
                }
            }
        }
        return null;
    }

    @Override
    public void despawnAllHorses() {
        for (ServerLevel level : ServerLevelUtil.getServerLevels()) {
            // Discards every EntityHorse in every level whatever its type or internal id, without
            // clearing horseEntityCache.
            for (EntityHorse entity : level.m_143280_(EntityTypeTest.m_156916_(EntityHorse.class), PredicateUtils.truePredicate())) {
                despawnHorse(entity);
            }
        }
    }

    /**
     * Used only by the error path of the per-level findEntityForHorse.
     */
    private static final Log log = Log.getLogger(HorseEntitySessionImpl.class.getName());

}
