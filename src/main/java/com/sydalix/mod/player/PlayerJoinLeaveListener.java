/*
 * Forge event handlers that forward player login and logout to ModPlayerJoinLeaveService. Each
 * handler casts the event's player to ServerPlayer, captures it, and hands the service call to
 * TaskScheduler.executeAsyncTask instead of running it inside the event dispatch.
 */
package com.sydalix.mod.player;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerJoinLeaveListener {
  @Service
  private static ModPlayerJoinLeaveService modPlayerJoinLeaveService;

  /**
   * HIGH priority makes this run before normal-priority login handlers on the same bus, but the
   * join processing itself happens later, in the scheduled task.
   */
  @SubscribeEvent(priority = EventPriority.HIGH)
  public static void playerJoined(PlayerEvent.PlayerLoggedInEvent event) {
    ServerPlayer serverPlayer = (ServerPlayer) event.getPlayer();

    TaskScheduler.executeAsyncTask(() -> {
      modPlayerJoinLeaveService.processJoin(serverPlayer);
    });
  }

  @SubscribeEvent
  public static void playerLeft(PlayerEvent.PlayerLoggedOutEvent event) {
    ServerPlayer serverPlayer = (ServerPlayer) event.getPlayer();

    TaskScheduler.executeAsyncTask(() -> {
      modPlayerJoinLeaveService.processPlayerLeave(serverPlayer);
    });
  }

  private PlayerJoinLeaveListener() {
  }
}
