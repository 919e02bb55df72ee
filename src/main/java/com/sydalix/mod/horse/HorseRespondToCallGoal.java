/*
 * AI goal that moves a horse entity to a player who called it, ending in one of three outcomes:
 * arrival, a teleport when no usable path exists, or a teleport after a 30 second timeout.
 * targetPlayer arms the goal, and shouldRun reports it ready while a player is set. startGoal
 * picks a path and the fastest available gait, and tickGoal watches for arrival or timeout.
 * stopGoal clears the player and both timestamps so the goal stays idle until targetPlayer is
 * called again.
 */
package com.sydalix.mod.horse;

import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.EnumSet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;

public class HorseRespondToCallGoal extends AbstractHorseGoal {
    /**
     * Set by targetPlayer and cleared in stopGoal; a null value keeps shouldRun false.
     */
    private OnlinePlayer player = null;
    /**
     * Milliseconds when the horse set off on a path; the 30 second timeout is measured from this
     * value.
     */
    private Long startTime = null;
    /**
     * Milliseconds when the horse arrived or was teleported; while it is null, the horse counts as
     * still travelling.
     */
    private Long reachTime = null;

    public HorseRespondToCallGoal(final EntityHorse entityHorse) {
        super(entityHorse);
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.TARGET));
    }
    
    public void targetPlayer(OnlinePlayer player) {
        this.player = player;
    }

    public void cancel() {
        this.m_8041_();
    }

    @Override
    public boolean shouldRun() {
        return player != null;
    }

    @Override
    public boolean shouldContinueToUse() {
        // After arrival the goal lingers for up to 3 seconds: with reachTime two seconds old it
        // continues, and at three seconds it stops.
        return m_8036_() && (reachTime == null || DateUtils.secondsSince(reachTime) < 3);
    }

    @Override
    public void startGoal() {
        // The player is copied to a local so that the null check and the later uses all read the
        // same value.
        OnlinePlayer p = player;
        if (p == null) {
            return;
        }
        entityHorse.m_21573_().m_26573_();
        ServerPlayer serverPlayer = p.serverPlayer();

        // No reachable path to the player: teleport the horse straight to them
        Path path = entityHorse.m_21573_().m_6570_(serverPlayer, 1);
        // After the teleport, reachTime is set so that stopGoal does not send the
        // navigation-stopped message if it runs while the value is still set.
        if (path == null || !path.m_77403_()) {
            entityHorse.m_146884_(serverPlayer.m_20182_());
            reachTime = System.currentTimeMillis();
            this.m_8041_();
            return;
        }

        // The horse travels at the highest sub-gait its data allows, not at its current gait.
        HorseSubGait gait = entityHorse.getHorseData().getGait().getHighestAvailable();
        entityHorse.setGait(gait);
        entityHorse.m_21573_().m_26536_(path, 1);

        p.sendMessage(I18n.getLabel("horse.call.horse-on-the-way"));
        startTime = System.currentTimeMillis();
    }

    @Override
    public void tickGoal() {
        if (reachTime == null) {
            // Arrival branch: the arrival time is recorded, the player is told and the horse is
            // halted; the goal then stays active until the 3 second window in shouldContinueToUse
            // has passed.
            if (entityHorse.m_21573_().m_26571_()) {
                reachTime = System.currentTimeMillis();
                if (player != null) {
                    player.sendMessage(I18n.getLabel("horse.call.arrived"));
                }
                entityHorse.setGait(Halt.DEFAULT);
                return;
            }

            // Timeout branch: if 30 seconds pass without arrival, the horse is moved to the
            // player's position and halted.
            if (DateUtils.secondsSince(startTime) >= 30) {
                if (player != null) {
                    player.sendMessage(I18n.getLabel("horse.call.timeout"));
                    ServerPlayer serverPlayer = player.serverPlayer();
                    entityHorse.m_146884_(serverPlayer.m_20182_());
                }
                entityHorse.setGait(Halt.DEFAULT);
                this.m_8041_();
            }            
        }
    }

    @Override
    public void stopGoal() {
        // A message goes out only if the goal stops before arrival, for example because
        // shouldContinueToUse turned false while the horse was still travelling.
        if (reachTime == null && player != null) {
            player.sendMessage(I18n.getLabel("horse.call.horse-navigation-stopped"));
        }
        this.player = null;
        entityHorse.m_21573_().m_26573_();
        reachTime = null;
        startTime = null;
    }
}
