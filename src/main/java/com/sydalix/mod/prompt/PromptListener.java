package com.sydalix.mod.prompt;

import com.sydalix.mod.player.ECPlayerLeaveEvent;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listener that is used to clean up when players leave.
 */
@Mod.EventBusSubscriber(value = Dist.DEDICATED_SERVER)
public class PromptListener {
  
  private static final PromptResponsesHandler promptResponsesHandler = PromptResponsesHandler.getInstance();
  
  @SubscribeEvent
  public static void playerLeft(ECPlayerLeaveEvent event) {
    // Handlers for a player who has left are dropped and their open futures cancelled, so a
    // thread still waiting on a prompt is released.
    promptResponsesHandler.clearPlayersResponseHandlers(event.getPlayer());
  }
  
  private PromptListener() {}
  
}
