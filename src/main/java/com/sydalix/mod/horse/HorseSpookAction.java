/*
 * Base action for a spooked horse: the horse flees from a point, unless its spook trait is too low
 * to react. forceReject decides from the trait, and execute finds the spawned entity through the
 * shared static session and makes it flee. The flee-from point is the performing player's position
 * when a player is set, or a small random offset from the horse otherwise. Subclasses supply the
 * rest of the HorseAction contract, such as the type and identifier.
 */
package com.sydalix.mod.horse;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;
import com.sydalix.core.horse.action.HorseAction;
import com.sydalix.core.horse.action.HorseActionExecutePayload;
import com.sydalix.core.horse.spook.SpookTrait;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.entity.StandardHorseEntitySession;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public abstract class HorseSpookAction extends HorseAction<ActionReaction> {

    @Service
    private static StandardHorseEntitySession standardHorseEntitySession;

    protected HorseSpookAction(EQHorse horse) {
        super(horse);
    }

    @Override
    protected boolean affectsTack() {
        return true;
    }

    /**
     * A spook trait value of 0.3 rejects the action; a value of 0.5 or more lets it run.
     */
    @Override
    protected boolean forceReject() {
        return horse.getTraits().getValue(SpookTrait.class) < 0.5F;
    }

    @Override
    public void execute(HorseActionExecutePayload payload) {
        final Optional<EntityHorse> entityHorse = standardHorseEntitySession.findEntityForHorse(horse);
        // With no spawned entity for this horse, the action does nothing.
        entityHorse.ifPresent(h -> h.fleeFrom(determineFleeFromPosition(h)));
    }

    private Vec3 determineFleeFromPosition(EntityHorse entityHorse) {
        if (performingPlayer == null) {
            // nextInt(2) yields 0 or 1, so the point is the horse's own position or one block off
            // on x, z or both, which gives the flee a varied direction.
            return entityHorse.m_20182_().m_82520_(entityHorse.m_21187_().nextInt(2), 0, entityHorse.m_21187_().nextInt(2));
        }

        // performingPlayer is required to be an OnlinePlayer here, and the horse flees from that
        // player's position.
        ServerPlayer serverPlayer = performingPlayer.require(OnlinePlayer.class).serverPlayer();
        return serverPlayer.m_20182_();
    }

    @Override
    public ActionReaction buildReaction(boolean reject) {
        return new ActionReaction(reject);
    }
}
