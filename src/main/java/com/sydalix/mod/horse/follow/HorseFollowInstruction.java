/*
 * Gives a horse an instruction to follow a player. canGive requires both the player and the horse
 * to have the FOLLOW_PLAYER skill. onStart posts a follow command event and, if the horse has a
 * standard entity in the player's server level, runs a follow action through the horse's actions
 * and keeps that entity's follow goal. getState reads ACTIVE only while that kept goal is active,
 * and the label follows that state. onStop looks the entity up again and tells it to stop
 * following.
 */
package com.sydalix.mod.horse.follow;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.follow.HorseFollowCommandEvent;
import com.sydalix.core.horse.instruction.HorseInstruction;
import com.sydalix.core.horse.instruction.HorseInstructionProvider;
import com.sydalix.core.horse.instruction.HorseInstructionState;
import com.sydalix.core.horse.instruction.HorseInstructionType;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.skill.Skill;
import com.sydalix.mod.client.MobFollowPlayerGoal;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseEntityType;
import com.sydalix.mod.horse.HorseFollowPlayerAction;
import com.sydalix.mod.horse.entity.HorseEntitySession;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

/**
 * Instructs a horse to follow a player.
 */
public class HorseFollowInstruction extends HorseInstruction {


    /**
     * Static, so one session is shared by every instance. onStart and onStop both use it to find
     * the horse's standard entity.
     */
    @Service
    private static HorseEntitySession horseEntitySession;

    /**
     * The follow goal; the instruction counts as active while this goal is active.
     */
    private MobFollowPlayerGoal goal = null;

    /**
     * Constructor.
     *
     * @param horse the horse to associate.
     */
    private HorseFollowInstruction(EQHorse horse) {
        super(horse);
    }

    @Override
    public String getInstructionLabel() {
        // The label names the toggle the player would trigger: an active follow offers the stop
        // label, and an inactive one offers the start label.
        return switch (getState()) {
            case ACTIVE -> I18n.getLabel("horse.instruction.follow.stop.label");
            case INACTIVE -> I18n.getLabel("horse.instruction.follow.start.label");
        };
    }

    @Override
    public HorseInstructionType getType() {
        return HorseInstructionType.FOLLOW;
    }

    @Override
    public Response canGive(ECPlayer player) {
        // The player's skill is checked first, so when both lack it the player's failure message
        // is the one returned.
        if (!player.getSkills().hasSkill(Skill.FOLLOW_PLAYER)) {
            return ResponseFactory.fail(I18n.getLabel("horse.follow.skill-not-learned.player"));
        }
        if (!horse.getSkill().hasSkill(Skill.FOLLOW_PLAYER)) {
            return ResponseFactory.fail(I18n.getLabel("horse.follow.skill-not-learned.horse"));
        }
        return ResponseFactory.success();
    }

    @Override
    protected void onStart(ECPlayer player) {
        // The event is posted before the entity lookup, so it goes out even when no entity is
        // found.
        ECEventBus.post(new HorseFollowCommandEvent(horse, player));
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
        Optional<EntityHorse> entity = horseEntitySession.findEntityForHorse(horse.getId(), HorseEntityType.STANDARD, onlinePlayer.getServerLevel());
        // With no entity, goal is left unchanged; on a fresh instance it stays null, so getState
        // keeps returning INACTIVE.
        if (entity.isPresent()) {
            HorseFollowPlayerAction action = new HorseFollowPlayerAction(horse, onlinePlayer, entity.get());
            horse.getActions().processAction(action);
            // The goal is read after the action is processed, so getState reports whatever that
            // goal's isActive gives from then on.
            goal = entity.get().getFollowPlayerGoal();
        }
    }

    @Override
    protected void onStop(ECPlayer player) {
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
        Optional<EntityHorse> entity = horseEntitySession.findEntityForHorse(horse.getId(), HorseEntityType.STANDARD, onlinePlayer.getServerLevel());
        // goal is not cleared here; the state turns INACTIVE only once the entity's goal reports
        // itself inactive.
        entity.ifPresent(EntityHorse::stopFollowing);
    }

    @Override
    public HorseInstructionState getState() {
        // A null goal, meaning onStart never found an entity, counts as INACTIVE.
        return this.goal != null && this.goal.isActive() ? HorseInstructionState.ACTIVE : HorseInstructionState.INACTIVE;
    }

    /**
     * Provider for {@link HorseFollowInstruction}.
     */
    public static class Provider implements HorseInstructionProvider {

        @Override
        public HorseInstructionType getType() {
            return HorseInstructionType.FOLLOW;
        }


        @Override
        public <T extends HorseInstruction> T getInstruction(EQHorse horse) {
            // Each call builds a new instance, so only the static session is shared between
            // instructions.
            return (T) new HorseFollowInstruction(horse);
        }
    }
}
