/*
 * Implements fast travel. The menu packet lists the points the session reports as available from
 * the current point, together with info for the current group and point. Travelling re-checks
 * access for the target point's group, withdraws the group's cost from the player's economy, then
 * teleports the player to the point's location. Access is decided by the group's Groovy access
 * script, run with player, global and config data; a blank script grants access and a script error
 * denies it.
 */
package com.sydalix.mod.fasttravel;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.SingleAccountEconomyResponse;
import com.sydalix.core.fasttravel.FastTravelGroupInfo;
import com.sydalix.core.fasttravel.FastTravelPointInfo;
import com.sydalix.core.fasttravel.FastTravelSession;
import com.sydalix.core.fasttravel.FastTravelTransformer;
import com.sydalix.core.fasttravel.group.FastTravelGroup;
import com.sydalix.core.fasttravel.group.FastTravelGroupRepository;
import com.sydalix.core.fasttravel.point.FastTravelPoint;
import com.sydalix.core.fasttravel.point.FastTravelPointRepository;
import com.sydalix.core.global.APIGlobalDtoImpl;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyRuleScriptExecutor;
import com.sydalix.groovy.executor.RuleScriptResponse;
import com.sydalix.logging.Log;
import com.sydalix.mod.packet.ClientBoundFastTravelScreenOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.TeleportUtil;

import java.util.List;

public class FastTravelServiceImpl implements FastTravelService {

    @Service
    private FastTravelSession fastTravelSession;

    @Service
    private FastTravelPointRepository fastTravelPointRepository;

    @Service
    private FastTravelGroupRepository fastTravelGroupRepository;

    @Service
    private FastTravelTransformer fastTravelTransformer;

    @Override
    public void showFastTravelMenu(OnlinePlayer player, FastTravelPoint fastTravelPoint) {
        FastTravelGroup currentGroup = fastTravelGroupRepository.findByKey(fastTravelPoint.getGroupId());
        // The destinations are decided by the session for this player and origin point.
        List<FastTravelPoint> availablePoints = fastTravelSession.retrieveAvailablePointsForPlayer(player, fastTravelPoint);
        FastTravelGroupInfo groupInfo = fastTravelTransformer.toInfo(currentGroup);
        FastTravelPointInfo pointInfo = fastTravelTransformer.toInfo(fastTravelPoint);
        List<FastTravelPointInfo> points = fastTravelTransformer.toInfoList(availablePoints);
        ClientBoundFastTravelScreenOpenPacket packet = new ClientBoundFastTravelScreenOpenPacket(groupInfo, pointInfo, points);
        player.sendPacket(packet);
    }

    @Override
    public Response performFastTravel(OnlinePlayer player, int targetPointId) {
        // Access is checked again at travel time, against the group of the target point rather
        // than the point the menu was opened from.
        FastTravelPoint point = fastTravelPointRepository.findByKey(targetPointId);
        FastTravelGroup group = fastTravelGroupRepository.findByKey(point.getGroupId());
        if (!canAccess(player, group)) {
            return ResponseFactory.fail(
                    I18n.getLabel("fast-travel.failed.prompt.title"),
                    I18n.getLabel("fast-travel.failed.prompt.title")
            );
        }
        try {
            // Money is taken before teleporting; if withdraw throws EconomyException, the teleport
            // never runs and the exception is passed into the failure response.
            SingleAccountEconomyResponse response = player.getEconomy().withdraw(
                    group.getCost(),
                    group.getName() + " - " + point.getName(),
                    "Fast Travel"
            );
            TeleportUtil.teleportPlayer(player.serverPlayer(), point.getLocation());
            // The success label is filled with the point name, the withdrawn amount and the
            // remaining balance, both formatted by the economy response.
            return ResponseFactory.success(
                    I18n.getLabel("fast-travel.success",
                            point.getName(),
                            response.amountFormatted(),
                            response.balanceFormatted()
                    ));
        } catch (EconomyException ex) {
            return ResponseFactory.fail(I18n.getLabel("fast-travel.failed.prompt.title"), ex);
        }
    }

    @Override
    public boolean canAccess(ECPlayer player, FastTravelGroup group) {
        // A blank script means the group is open to everyone, and no script is run.
        if (group.getAccessScript().isBlank()) {
            return true;
        }
        try {
            // The script sees the core player wrapped as a DTO, plus new global and config DTOs;
            // the success flag of its result is the access decision.
            RuleScriptResponse result = GroovyRuleScriptExecutor.start(group.getAccessScript())
                    .withPlayer(new APIPlayerDtoImpl(player.getCorePlayer()))
                    .withGlobal(new APIGlobalDtoImpl())
                    .withConfig(new APIConfigDtoImpl())
                    .execute()
                    .result();
            return result.success();
        } catch(GroovyException ex) {
            log.error(String.format("Error executing access script for group %s", group.getName()), ex);
            return false;
        }
    }

    /**
     * Static fields are initialised at class load, so declaring the logger after its use in
     * canAccess is fine.
     */
    private static final Log log = Log.getLogger(FastTravelServiceImpl.class.getName());
}
