/*
 * A learnable action that points the horse's follow goal at the player who performed it, unless
 * the goal already follows that same player.
 */
package com.sydalix.mod.horse;

import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;
import com.sydalix.core.horse.action.HorseActionExecutePayload;
import com.sydalix.core.horse.action.learnable.LearnableAction;
import com.sydalix.core.horse.action.learnable.LearnableActionProvider;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.server.level.ServerPlayer;

public class HorseFollowPlayerAction extends LearnableAction<ActionReaction> {

    private final EntityHorse entityHorse;

    public HorseFollowPlayerAction(EQHorse horse, OnlinePlayer performingPlayer, EntityHorse entityHorse) {
        super(horse, performingPlayer);
        this.entityHorse = entityHorse;
    }

    @Override
    public boolean canReject() {
        return true;
    }

    @Override
    public void execute(HorseActionExecutePayload payload) {
        HorseFollowPlayerGoal goal = this.entityHorse.getFollowPlayerGoal();
        ServerPlayer focusedPlayer = goal.getPlayerToFollow();

        OnlinePlayer onlinePlayer = performingPlayer.require(OnlinePlayer.class);
        // The reference check keeps the goal unchanged when it already follows this player, so
        // setFollow is not called again.
        if (focusedPlayer != null && focusedPlayer == onlinePlayer.serverPlayer()) {
            return;
        }
        // The second argument, 20, is passed to setFollow as it stands.
        goal.setFollow(onlinePlayer.serverPlayer(), 20);
    }

    @Override
    public HorseActionType getType() {
        return HorseActionType.FOLLOW_PLAYER;
    }

    @Override
    public ActionReaction buildReaction(boolean reject) {
        return new ActionReaction(reject);
    }

    @Override
    public String getIdentifier() {
        return "follow_player";
    }

    public static class Provider implements LearnableActionProvider {

        @Override
        public LearnableAction<ActionReaction> getLearnableActionForHorse(EQHorse horse) {
            // The provider's instance is bound only to the horse, with no performing player and no
            // entity.
            return new HorseFollowPlayerAction(horse, null, null);
        }
    }
}
