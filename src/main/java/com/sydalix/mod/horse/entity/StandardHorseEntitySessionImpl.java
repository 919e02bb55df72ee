/*
 * Links stored EQHorse records to their STANDARD-type EntityHorse in the world, passing spawn,
 * teleport, lookup and despawn to horseEntitySession with HorseEntityType.STANDARD. Spawning and
 * teleporting both build a HorseSpawnData from texture, jump, working walk speed, gait variant and
 * hoof traction. They then copy owner, gender, tack models, age and height-based scale onto the
 * returned entity and register it in the shared HorseEntityCache. The class also decides whether a
 * horse is under cover by scanning the block column from the live entity, or from the horse's last
 * known coordinate when no entity is found. It can also eject riders from every horse entity in
 * every server level.
 */
package com.sydalix.mod.horse.entity;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.tack.HorseBonnetModel;
import com.sydalix.common.tack.HorseBootsModel;
import com.sydalix.common.tack.HorseBridleModel;
import com.sydalix.common.tack.HorseCinchModel;
import com.sydalix.common.tack.HorseGirthModel;
import com.sydalix.common.tack.HorseHalterModel;
import com.sydalix.common.tack.HorsePadModel;
import com.sydalix.common.tack.HorseReinModel;
import com.sydalix.common.tack.HorseSaddleModel;
import com.sydalix.common.tack.HorseWrapsModel;
import com.sydalix.common.util.HorseHeightUtil;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.Walk;
import com.sydalix.core.horse.hoof.GroundType;
import com.sydalix.core.horse.texture.HorseTextureDetails;
import com.sydalix.core.horse.texture.HorseTextureSession;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.bonnet.HorseBonnet;
import com.sydalix.core.tack.boots.HorseBoots;
import com.sydalix.core.tack.bridle.HorseBridle;
import com.sydalix.core.tack.cinch.HorseCinch;
import com.sydalix.core.tack.girth.HorseGirth;
import com.sydalix.core.tack.halter.HorseHalter;
import com.sydalix.core.tack.pad.HorsePad;
import com.sydalix.core.tack.rein.HorseRein;
import com.sydalix.core.tack.saddle.HorseSaddle;
import com.sydalix.core.tack.wraps.HorseWraps;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseEntityType;
import com.sydalix.mod.horse.cache.HorseEntityCache;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.BlockPosUtil;
import com.sydalix.mod.util.ServerLevelUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.entity.EntityTypeTest;

public class StandardHorseEntitySessionImpl implements StandardHorseEntitySession {
    @Service
    private HorseEntitySession horseEntitySession;
    @Service
    private HorseTextureSession horseTextureSession;

    /**
     * Shared singleton cache. Every spawn and teleport registers the resulting entity here through
     * syncHorseDataToEntity.
     */
    private final HorseEntityCache horseEntityCache = HorseEntityCache.getInstance();

    @Override
    public void spawnHorse(EQHorse horse) {
        // Spawn data is built before the call. The setupData lambda captures horse, so
        // horseEntitySession can apply data and owner to whatever entity e it creates.
        EntityHorse entity = horseEntitySession.spawnHorse(horse.getId(),
            HorseEntityType.STANDARD,
            horse.getDirectionalCoordinate(),
            createHorseSpawnData(horse),
            e -> setupData(e, horse));

        // Runs only after horseEntitySession has returned the entity, so state is synced onto an
        // entity that already exists.
        initEntity(horse, entity);
    }

    private void setupData(EntityHorse entityHorse, EQHorse horse) {
        entityHorse.setHorseData(horse);
        entityHorse.setOwnerId(horse.getOwner().getId());
    }

    @Override
    public void spawnHorse(EQHorse horse, Entity targetEntityLocation) {
        EntityHorse entity = horseEntitySession.spawnHorse(horse.getId(),
            HorseEntityType.STANDARD,
            targetEntityLocation,
            createHorseSpawnData(horse),
            e -> setupData(e, horse));

        initEntity(horse, entity);
    }

    private void initEntity(EQHorse horse, EntityHorse entity) {
        syncHorseDataToEntity(entity, horse);
        horseEntityCache.addEntityForHorse(entity);
    }

    @Override
    public void teleportHorse(EQHorse horse, OnlinePlayer player) {
        // A player target resolves to its serverPlayer, so this path and the Entity overload take
        // the same route.
        teleportHorse(horse, player.serverPlayer());
    }

    @Override
    public void teleportHorse(EQHorse horse, Entity targetEntity) {
        // Unlike spawnHorse, the spawn data is wrapped in a supplier, so horseEntitySession
        // controls when it is computed.
        EntityHorse entity = horseEntitySession.teleportHorse(horse.getId(),
            HorseEntityType.STANDARD,
            targetEntity,
            () -> createHorseSpawnData(horse),
            e -> setupData(e, horse));

        // Teleport skips initEntity, but syncHorseDataToEntity still adds the entity to
        // horseEntityCache.
        syncHorseDataToEntity(entity, horse);
    }

    @Override
    public void teleportHorse(EQHorse horse, DirectionalCoordinate coordinate) {
        EntityHorse entity = horseEntitySession.teleportHorse(horse.getId(),
            HorseEntityType.STANDARD,
            coordinate,
            () -> createHorseSpawnData(horse),
            e -> setupData(e, horse));

        syncHorseDataToEntity(entity, horse);
    }

    /**
     * Copies the full EQHorse state onto the entity, overwriting whatever values the entity held.
     */
    private void syncHorseDataToEntity(EntityHorse entity, EQHorse horse) {
        entity.setHorseData(horse);
        entity.setOwnerId(horse.getOwner().getId());
        
        // Sync all data to entity
        entity.setGender(horse.getHorseGender());
        // Each tack slot is an Optional. A present item maps through HorseTackInfo::tack to its
        // model, and an empty slot passes null to the setter. The same pattern holds for all ten
        // slots below.
        entity.setBonnetModel(horse.getTacks().getBonnet().map(HorseTackInfo::tack).map(HorseBonnet::getModel).orElse(null));
        entity.setBootsModel(horse.getTacks().getBoots().map(HorseTackInfo::tack).map(HorseBoots::getModel).orElse(null));
        entity.setBridleModel(horse.getTacks().getBridle().map(HorseTackInfo::tack).map(HorseBridle::getModel).orElse(null));
        entity.setCinchModel(horse.getTacks().getCinch().map(HorseTackInfo::tack).map(HorseCinch::getModel).orElse(null));
        entity.setGirthModel(horse.getTacks().getGirth().map(HorseTackInfo::tack).map(HorseGirth::getModel).orElse(null));
        entity.setHalterModel(horse.getTacks().getHalter().map(HorseTackInfo::tack).map(HorseHalter::getModel).orElse(null));
        entity.setPadModel(horse.getTacks().getPad().map(HorseTackInfo::tack).map(HorsePad::getModel).orElse(null));
        entity.setReinModel(horse.getTacks().getRein().map(HorseTackInfo::tack).map(HorseRein::getModel).orElse(null));
        entity.setSaddleModel(horse.getTacks().getSaddle().map(HorseTackInfo::tack).map(HorseSaddle::getModel).orElse(null));
        entity.setWrapsModel(horse.getTacks().getWraps().map(HorseTackInfo::tack).map(HorseWraps::getModel).orElse(null));

        // The age is recorded in months as a spawn-time value.
        entity.setAgeMonthsAtSpawn(horse.getAge().getMonths());

        double height = horse.getHeight().getMeters();
        // Height in meters becomes a render scale through HorseHeightUtil, and the entity stores
        // it as its spawn scale.
        float scale = HorseHeightUtil.metersToScale(height);
        entity.setModelScaleAtSpawn(scale);

        horseEntityCache.addEntityForHorse(entity);
    }

    private HorseSpawnData createHorseSpawnData(EQHorse horse) {
        HorseTextureDetails textureDetails = horseTextureSession.calculateTextureNameForHorse(horse);
        float jump = horse.getJump().getValue();
        // Speed is read for Walk.WORKING, and the same Walk.WORKING is passed as the gait below,
        // so the speed and the gait agree.
        float speed = horse.getSpeed().getValue(Walk.WORKING);
        GroundTractionPercentage traction = buildHorsesTraction(horse);

        return new HorseSpawnData(textureDetails, jump,
            speed, Walk.WORKING, horse.getGaitVariant(), traction);
    }

    private GroundTractionPercentage buildHorsesTraction(EQHorse horse) {
        // Traction values go in the order HARD, SOFT, LOOSE. Swapping arguments would give the
        // wrong ground type its traction.
        return new GroundTractionPercentage(horse.getHooves().getTractionValue(GroundType.HARD), horse.getHooves().getTractionValue(GroundType.SOFT)
            , horse.getHooves().getTractionValue(GroundType.LOOSE));
    }

    @Override
    public Optional<EntityHorse> findEntityForHorse(EQHorse horse) {
        return horseEntitySession.findEntityForHorse(horse.getId(), HorseEntityType.STANDARD);
    }

    @Override
    public Optional<EntityHorse> findEntityForHorse(EQHorse horse, ServerLevel level) {
        return horseEntitySession.findEntityForHorse(horse.getId(), HorseEntityType.STANDARD, level);
    }

    /**
     * Prefers the live entity in this level and falls back to the stored coordinate. The result is
     * null when there is neither an entity nor a stored coordinate.
     */
    @Override
    public Boolean isHorseIndoors(EQHorse horse, ServerLevel serverLevel) {
        return findEntityForHorse(horse, serverLevel)
            .map(e -> isHorseEntityIndoors(e, serverLevel))
            .orElseGet(() -> isHorseLastKnownLocationIndoors(horse, serverLevel));
    }

    private Boolean isHorseEntityIndoors(EntityHorse entity, ServerLevel serverLevel) {
        return isPositionUndercover(entity.m_20097_(), serverLevel);
    }

    private Boolean isHorseLastKnownLocationIndoors(EQHorse horse, ServerLevel serverLevel) {
        DirectionalCoordinate lastKnownLocation = horse.getDirectionalCoordinate();
        // A null Boolean here means the answer is unknown, so callers must not unbox the result
        // without a check.
        if (lastKnownLocation == null) {
            return null;
        }

        BlockPos blockPos = BlockPosUtil.toBlockPos(lastKnownLocation);
        return isPositionUndercover(blockPos, serverLevel);
    }

    private Boolean isPositionUndercover(BlockPos blockPos, ServerLevel serverLevel) {
        // Steps the position with m_7494_ until m_123342_ reaches 319. If the start is already at
        // or beyond 319, the loop never runs and the answer is false.
        while (blockPos.m_123342_() < 319) {
            blockPos = blockPos.m_7494_();

            Block block = serverLevel.m_8055_(blockPos).m_60734_();
            // The first block in the column that is not Blocks.f_50016_ counts as cover.
            if (block != Blocks.f_50016_) {
                return true;
            }
        }
        // No covering block was found before the limit was reached.
        return false;
    }

    @Override
    public void despawnHorse(EQHorse horse) {
        horseEntitySession.despawnHorse(horse.getId(), HorseEntityType.STANDARD);
    }

    /**
     * Ejects all passengers from every horse entity that has any, across all server levels.
     */
    @Override
    public void dismountAllPassengers() {
        // Matches from all levels are gathered first and ejected afterwards, so m_20153_ runs only
        // after every level has been scanned.
        List<EntityHorse> entities = new ArrayList<>();

        for (ServerLevel level : ServerLevelUtil.getServerLevels()) {
            List<? extends EntityHorse> horsesToRemove = level.m_143280_(EntityTypeTest.m_156916_(EntityHorse.class), horse -> !horse.m_20197_().isEmpty());
            entities.addAll(horsesToRemove);
        }

        entities.forEach(Entity::m_20153_);
    }
}
