/*
 * Handles a player calling one of their horses: a cooldown check may reject the call, and an
 * accepted call either sends the live horse entity toward the player or teleports the horse.
 * forceReject runs checkRecentTeleportForHorse, which reads the last call time for this player and
 * horse pair from the shared HorseTeleportTimeCache. execute then writes a fresh time to that same
 * cache, so the next call is measured from this one. The entity session and the cache are static,
 * so every instance of the action shares them.
 */
package com.sydalix.mod.horse;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorseActionType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.horse.action.ActionReaction;
import com.sydalix.core.horse.action.HorseAction;
import com.sydalix.core.horse.action.HorseActionExecutePayload;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.entity.HorseTeleportTimeCache;
import com.sydalix.mod.horse.entity.StandardHorseEntitySession;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

public class HorseRespondToCallAction extends HorseAction<ActionReaction> {

    /**
     * The caller; the action uses this player for the cooldown lookup, for the wait message and as
     * the target or destination of the horse.
     */
    private final OnlinePlayer player;

    @Service
    private static StandardHorseEntitySession standardHorseEntitySession;

    private static final HorseTeleportTimeCache horseTeleportTimeCache = HorseTeleportTimeCache.getInstance();

    public HorseRespondToCallAction(EQHorse horse, OnlinePlayer player) {
        super(horse);
        this.player = player;
    }

    /**
     * Returns true, meaning reject, while the cooldown is still running, and tells the player how
     * many whole seconds remain.
     */
    @Override
    protected boolean forceReject() {
        HorseRecentTeleportCheckResponse response = checkRecentTeleportForHorse(horse, player);
        boolean needsToWait = response.needsToWait();
        if (needsToWait) {
            player.sendMessage(I18n.getLabel("horse.call.wait-for-cool-down", response.secondsToWait()));
        }
        return needsToWait;
    }

    /**
     * Remaining cooldown in seconds; a zero or negative value means the call may go ahead.
     */
    private record HorseRecentTeleportCheckResponse(int secondsToWait) {
        boolean needsToWait() {
            return secondsToWait > 0;
        }

        static HorseRecentTeleportCheckResponse wait(int seconds) {
            return new HorseRecentTeleportCheckResponse(seconds);
        }

        static HorseRecentTeleportCheckResponse noWait() {
            return wait(0);
        }
    }

    /**
     * If the cooldown were 60 seconds and the last call was 45 seconds ago, this returns wait(15)
     * and the call is rejected. At 70 seconds it returns wait(-10), which needsToWait treats as no
     * wait. A pair that was never logged gets noWait.
     */
    private HorseRecentTeleportCheckResponse checkRecentTeleportForHorse(EQHorse horse, OnlinePlayer player) {
        Optional<Long> lastTeleportTime = horseTeleportTimeCache.getTimePlayerLastTeleportedHorse(player.getId(), horse.getId());
        if (lastTeleportTime.isPresent()) {
            int secondsSince = DateUtils.secondsSince(lastTeleportTime.get());
            int secondsToWait = HorseSettings.getTeleportHorseCoolDownSeconds() - secondsSince;
            return HorseRecentTeleportCheckResponse.wait(secondsToWait);
        }
        return HorseRecentTeleportCheckResponse.noWait();
    }

    @Override
    protected void execute(HorseActionExecutePayload payload) {
        // An existing entity gets its respond-to-call goal pointed at the player; without one, the
        // session teleports the horse to the player.
        Optional<EntityHorse> entityHorse = standardHorseEntitySession.findEntityForHorse(horse);
        if (entityHorse.isPresent()) {
            entityHorse.get().getResponseToCallGoal().targetPlayer(player);
        } else {
            standardHorseEntitySession.teleportHorse(horse, player);
        }

        // Logged on both branches, so walking to the player starts the cooldown just as a teleport
        // does.
        horseTeleportTimeCache.logPlayerTeleportHorse(player.getId(), horse.getId());
    }

    @Override
    public HorseActionType getType() {
        return HorseActionType.RESPOND_TO_CALL;
    }

    @Override
    protected ActionReaction buildReaction(boolean reject) {
        return new ActionReaction(reject);
    }

    @Override
    public String getIdentifier() {
        return "respond_to_call";
    }
}
