package com.sydalix.mod.horse.tickpolicy;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.horse.HorseRideTickEvent;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

/**
 * Server tick policy that counts active ticks and, while a player rides, posts a ride tick event
 * and refreshes that rider's stamina display.
 */
public class StandardHorseServerTickPolicy extends HorseServerTickPolicy {

    @Override
    public void onTick(EntityHorse horse) {
        EQHorse data = horse.getHorseData();
        if(data != null) {
            // If a horse data exists, increment the active tick.
            data.activeTick();
            // Get the current ride for wearing the horse out.
            Optional<ECPlayer> ridingPlayer = data.getCurrentRide().getPlayer();
            if(ridingPlayer.isPresent()) {
                // Every present rider is expected to be an OnlinePlayer here; require is called
                // with no fallback.
                OnlinePlayer onlinePlayer = ridingPlayer.get().require(OnlinePlayer.class);
                // Get the current gait. If the horse's velocity is zero, we should be halted and not derive.
                HorseSubGait gait = horse.m_20184_().equals(Vec3.f_82478_) ? Halt.DEFAULT : horse.getGait();
                // Tick the ride to wear out the horse.
                HorseRideTickEvent event = new HorseRideTickEvent(data, gait, onlinePlayer);
                MinecraftForge.EVENT_BUS.post(event);
                // Perform updates of the horse display.
                int percentage = (int) data.getStamina().getPercentage();
                long value = data.getStamina().getPoints();
                // The low flag compares against the event's gait rather than the local one, so a
                // listener that changes the gait also changes the warning.
                onlinePlayer.getDisplay().getHorseStamina().showStaminaInformation(percentage, value < event.getGait().getMinimumStamina());
            }
        }
    }
}
