package com.sydalix.mod.salesbarn;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.ECLevel;
import com.sydalix.common.HorseGaitVariant;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.global.APIGlobalDtoImpl;
import com.sydalix.core.horse.gait.Walk;
import com.sydalix.core.horse.texture.HorseTextureDetails;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.salesbarn.SalesBarnHorseInfo;
import com.sydalix.core.salesbarn.SalesBarnPurchaseException;
import com.sydalix.core.salesbarn.SalesBarnPurchaseResponse;
import com.sydalix.core.salesbarn.SalesBarnSession;
import com.sydalix.core.salesbarn.group.SalesBarnStallGroup;
import com.sydalix.core.salesbarn.group.SalesBarnStallGroupRepository;
import com.sydalix.core.salesbarn.stall.SalesBarnStall;
import com.sydalix.core.salesbarn.stall.SalesBarnStallRepository;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyRuleScriptExecutor;
import com.sydalix.groovy.executor.GroovyScriptResponse;
import com.sydalix.groovy.executor.RuleScriptResponse;
import com.sydalix.logging.Log;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseEntityType;
import com.sydalix.mod.horse.entity.GroundTractionPercentage;
import com.sydalix.mod.horse.entity.HorseEntitySession;
import com.sydalix.mod.horse.entity.HorseSpawnData;
import com.sydalix.mod.horse.entity.StandardHorseEntitySession;
import com.sydalix.mod.packet.ClientBoundSalesBarnHorseMenuPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.TextInputPrompt;
import com.sydalix.mod.util.ChunkPosUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;

public class SalesBarnServiceImpl implements SalesBarnService {
    @Service
    private SalesBarnStallRepository salesBarnStallRepository;
    @Service
    private SalesBarnStallGroupRepository salesBarnStallGroupRepository;
    @Service
    private SalesBarnSession salesBarnSession;
    @Service
    private HorseEntitySession horseEntitySession;
    @Service
    private StandardHorseEntitySession standardHorseEntitySession;

    private final SpawnedSalesBarnStallCache spawnedSalesBarnStallCache = SpawnedSalesBarnStallCache.getInstance();
    private final SalesBarnChunkCache salesBarnChunkCache = SalesBarnChunkCache.getInstance();
    private final StallLockHandler stallLockHandler = StallLockHandler.getInstance();

    /**
     * Loops through all sales barn stalls in a chunk and spawns the horses in the stalls if they are not already
     * spawned.
     * @param level the level the chunk is in
     * @param chunkPos the chunk position to check
     */
    @Override
    public void spawnSalesBarnHorsesInChunk(ECLevel level, ChunkPos chunkPos) {
        // Spawning runs on async tasks, so the same stall can be scheduled twice if the chunk is
        // watched again before the horse is registered as spawned.
        List<SalesBarnStall> stallsInChunk = salesBarnChunkCache.getSalesBarnStallsInChunk(level, chunkPos);
        for (SalesBarnStall stall : stallsInChunk) {
            // A cached horse that has been removed counts as not loaded, so it is spawned again.
            if (isStallLoadedInWorld(stall)) continue;
            TaskScheduler.executeAsyncTask(() -> spawnHorseInStall(stall));
        }
    }

    /**
     * Checks if a sales barn stall is spawned in the world.
     * @return true if stall exists in world, false otherwise
     */
    private boolean isStallLoadedInWorld(SalesBarnStall stall) {
        EntityHorse horse = spawnedSalesBarnStallCache.get(stall.getId());
        // Null means no horse was ever recorded for this stall id.
        return horse != null && !horse.m_146910_();
    }

    /**
     * Spawns a horse in the given sales barn stall
     */
    private void spawnHorseInStall(SalesBarnStall stall) {
        // The horse spawns standing still with a walking gait and default ground traction.
        HorseSpawnData horseSpawnData = new HorseSpawnData(
            determineTextureForHorse(stall),
            0, 0, Walk.WORKING, HorseGaitVariant.STANDARD, GroundTractionPercentage.getDefault());
        horseEntitySession.spawnHorse(stall.getId(), HorseEntityType.SALES_BARN, stall.getDirectionalCoordinate(), horseSpawnData, null);
    }

    private HorseTextureDetails determineTextureForHorse(SalesBarnStall stall) {
        // Texture and marking names are lowercased to match the texture lookup; the trailing empty
        // string is passed unchanged.
        return HorseTextureDetails.withName(
            stall.getColor().getTextureFile().toLowerCase(),
            Collections.singletonList(stall.getMarking().name().toLowerCase()),
            ""
        );
    }

    /**
     * Shows the menu for the horse in the sales barn stall, or tells the player that another player
     * is viewing it.
     *
     * @param player the player interacting with the sales barn stall's horse
     * @param stall the stall whose horse is being interacted with
     */
    @Override
    public void showMenuForSalesBarnHorse(ECPlayer player, SalesBarnStall stall) {
        SalesBarnStallGroup group = salesBarnStallGroupRepository.findByKey(stall.getGroupId());
        // verify player can purchase from stall
        if (!canPlayerAccess(player, group)) return;

        SalesBarnHorseInfo horseInfo = salesBarnSession.retrieveInfoForHorseInStall(stall);
        // Empty means another player holds an unexpired lock; the same player gets their existing
        // expiry back.
        Optional<Long> expiryTime = stallLockHandler.tryLockStallForPlayer(stall.getId(), player);
        if (expiryTime.isPresent()) {
            ClientBoundSalesBarnHorseMenuPacket packet = new ClientBoundSalesBarnHorseMenuPacket(horseInfo, expiryTime.get());
            player.sendPacket(packet);
        } else {
            player.getAlert().alert(I18n.getLabel("sales-barn.dialog.title"), I18n.getLabel("sales-barn.another-player-viewing"));
        }
    }

    /**
     * Executes the access script to determine if a player has access to a sales barn group
     *
     * @return true if player has access, false otherwise
     */
    private boolean canPlayerAccess(ECPlayer player, SalesBarnStallGroup group) {
        // A blank access script grants access to everyone.
        if (group.getAccessScript().isBlank()) return true;

        try {
            GroovyScriptResponse<RuleScriptResponse> response = GroovyRuleScriptExecutor.start(group.getAccessScript())
                .withPlayer(new APIPlayerDtoImpl(player.getCorePlayer()))
                .withGlobal(new APIGlobalDtoImpl())
                .withConfig(new APIConfigDtoImpl())
                .execute();
            // Access depends only on the script's success flag; a script error denies access and
            // is logged.
            return response.result().success();
        } catch (GroovyException ex) {
            log.error(String.format("Error executing access script for group %s", group.getName()), ex);
            return false;
        }
    }

    /**
     * Attempts to purchase a horse for a player, prompting them to set a name for the horse and confirming the purchase.
     * @param onlinePlayer the player to purchase for
     * @param stallId the stall to purchase from
     * @return a Response object indicating the success of the purchase
     */
    @Override
    public Response purchaseHorse(OnlinePlayer onlinePlayer, int stallId) {
        // The player must still hold the lock from opening the menu; once it expires, the purchase
        // is refused.
        if (!stallLockHandler.isStallLockedForPlayer(stallId, onlinePlayer)) {
            return ResponseFactory.fail(I18n.getLabel("sales-barn.dialog.title"), I18n.getLabel("sales-barn.purchase-time-expired"));
        }
        // player purchasing, lock no longer needs to exist for stall
        stallLockHandler.unlockStall(stallId, onlinePlayer);

        Optional<String> name = TextInputPrompt.showTextInputPrompt(onlinePlayer,
            I18n.getLabel("sales-barn.purchase.dialog.title"), I18n.getLabel("sales-barn.purchase.dialog.name.text"));
        if (name.isPresent()) {
            // Info is fetched again after the prompt so the confirmation shows the current price.
            SalesBarnHorseInfo info = salesBarnSession.retrieveInfoForHorseInStall(stallId);
            ConfirmResponse confirmResponse = onlinePlayer.getConfirmation().confirm(
                I18n.getLabel("sales-barn.purchase.dialog.title"), I18n.getLabel("sales-barn.purchase.dialog.confirm.text", info.price(), name.get()));
            if (confirmResponse.isYes()) {

                try {
                    SalesBarnPurchaseResponse response = salesBarnSession.purchaseHorse(onlinePlayer, stallId, name.get());
                    // Swaps the stall's horse for a fresh one, then spawns the bought horse for
                    // the buyer.
                    refreshStall(stallId);
                    standardHorseEntitySession.spawnHorse(response.horse(), onlinePlayer.serverPlayer());

                    return ResponseFactory.success(I18n.getLabel("sales-barn.purchase.success", response.price(), response.newBalance()));
                } catch (SalesBarnPurchaseException ex) {
                    // A failed purchase skips the refresh and spawn and returns the exception's
                    // message.
                    return ResponseFactory.fail(I18n.getLabel("sales-barn.purchase.success.prompt.title"), ex);
                }
            }
        }

        // Reached when the name prompt or the confirmation is declined.
        return ResponseFactory.fail();
    }

    private void refreshStall(int stallId) {
        // Expects a cached horse for this stall; a stall whose horse was never spawned leaves this
        // null.
        EntityHorse horse = spawnedSalesBarnStallCache.get(stallId);
        horse.m_142687_(Entity.RemovalReason.DISCARDED);
        SalesBarnStall stall = salesBarnStallRepository.findByKey(stallId);
        spawnHorseInStall(stall);
    }

    @Override
    public void refreshStalls() {
        // getAll returns a copy, so entries can be removed while looping.
        for (EntityHorse horse : spawnedSalesBarnStallCache.getAll()) {
            horse.m_142687_(Entity.RemovalReason.DISCARDED);
            spawnedSalesBarnStallCache.remove(horse);
        }

        // Every stall is respawned, regardless of whether its chunk is loaded.
        for (SalesBarnStall stall : salesBarnStallRepository) {
            spawnHorseInStall(stall);
        }

        refreshChunkCache();
    }

    @Override
    public void refreshChunkCache() {
        Map<ECLevel, Map<ChunkPos, List<SalesBarnStall>>> map = new EnumMap<>(ECLevel.class);
        for (SalesBarnStall stall : salesBarnStallRepository) {
            DirectionalCoordinate location = stall.getDirectionalCoordinate();
            ECLevel level = ECLevel.getByIdentifier(location.world());
            ChunkPos chunkPos = ChunkPosUtil.toChunkPos(location);
            // Initial capacity 1 because most levels and chunks hold only a few stalls.
            Map<ChunkPos, List<SalesBarnStall>> stallChunkMap = map.computeIfAbsent(level, k -> new HashMap<>(1));
            List<SalesBarnStall> chunkList = stallChunkMap.computeIfAbsent(chunkPos, k -> new ArrayList<>(1));
            chunkList.add(stall);
        }
        // The finished map is handed over in one call, so readers never see a partly built index.
        salesBarnChunkCache.setMap(map);
    }

    @Override
    public void releaseStallLock(int stallId, ECPlayer player) {
        stallLockHandler.unlockStall(stallId, player);
    }

    private static final Log log = Log.getLogger(SalesBarnServiceImpl.class.getName());
}
