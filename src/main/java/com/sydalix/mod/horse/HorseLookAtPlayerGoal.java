package com.sydalix.mod.horse;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorsePlayerTrustLevel;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerService;
import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.player.Player;

/**
 * Overrides the default LookAtPlayer goal so that when a horse calms as a result
 * of a player, the horses frustration decreases.
 */
public class HorseLookAtPlayerGoal extends LookAtPlayerGoal {
    private final EntityHorse entityHorse;

    @Service
    private static PlayerService playerService;

    public HorseLookAtPlayerGoal(EntityHorse entityHorse) {
        // The horse looks at players within 6 blocks.
        super(entityHorse, Player.class, 6.0f);
        this.entityHorse = entityHorse;
    }

    @Override
    public boolean m_8036_() {
        // A ridden horse never starts this goal.
        return super.m_8036_() && !entityHorse.m_20160_(); // ensure there is no rider on the horse
    }

    @Override
    public void m_8041_() {
        Player player = (Player) this.f_25513_;
        super.m_8041_();
        // Decrease the horse's frustration if it has looked at a player
        if (player == null) {
            return;
        }

        CorePlayer corePlayer = playerService.retrievePlayerByAccountUuid(player.m_142081_());
        EQHorse horse = entityHorse.getHorseData();
        // decrease frustration if the horse trusts the player
        if (horse.getTrust().getValue(corePlayer) >= HorsePlayerTrustLevel.TRUSTED.getMinimumPoints()) {
            // Each completed look at a trusted player lowers frustration by 0.15.
            horse.getFrustration().decrement(0.15f);
        }
    }
}
