/*
 * Reacts to a horse dismount on the dedicated server. It ends the ride in the ride service and
 * resets the rider's gait, stamina and lead displays and riding state, then adjusts the horse's
 * gait.
 */
package com.sydalix.mod.horse.ride;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.Canter;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.gait.Walk;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.player.display.PlayerDisplay;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class HorseRidingListener {
 @Service
 private static HorseRideService horseRideService;

 @SubscribeEvent
 public static void endRide(HorseDismountEvent event) {
  EQHorse horse = event.getHorse();
  ECPlayer player = event.getPlayer();
  EntityHorse entityHorse = event.getEntityHorse();

  // Reads the bad-ride-end flag before clearBadRideEnd resets it below, so the ride counts as good
  // only if that flag was unset.
  horseRideService.endRide(horse, player, !entityHorse.didLastRideEndBadly());
  entityHorse.getSpeedDecreaseHandler().cancel();
  PlayerDisplay playerDisplay = player.require(OnlinePlayer.class).getDisplay();

  playerDisplay.getCurrentGait().clearGait();
  playerDisplay.getHorseStamina().hide();
  playerDisplay.getLeadDisplay().clear();
  player.getHorses().setRiding(null);

  HorseSubGait currentGait = entityHorse.getGait();
  // Zero speed is left alone. A negative speed becomes a working walk, and a speed at or above
  // collected canter activates the slow-down goal.
  if (currentGait.getBlocksPerSecond() != 0) {
   if (currentGait.getBlocksPerSecond() < 0) {
    entityHorse.setGait(Walk.WORKING);
   }
   if (currentGait.getBlocksPerSecond() >= Canter.COLLECTED.getBlocksPerSecond()) {
    entityHorse.getSlowDownStraightGoal().activate();
   }
  }
  entityHorse.clearBadRideEnd();
 }

 private HorseRidingListener() { }
}
