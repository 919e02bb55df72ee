/*
 * Hides other players on the client: a static flag set through setHideOtherPlayers is read in a
 * pre-render handler, which cancels rendering for any player other than
 * Minecraft.m_91087_().f_91074_ while the flag is true.
 */
package com.sydalix.mod.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class PlayerVisibilityController {
    private static boolean hideOtherPlayers = false;
    
    
    private PlayerVisibilityController() {}
    
    
    public static boolean isHideOtherPlayers() {
        return hideOtherPlayers;
    }
    
    public static void setHideOtherPlayers(boolean hide) {
        PlayerVisibilityController.hideOtherPlayers = hide;
    }
    
    
    @SubscribeEvent
    public static void onPlayerPreRender(RenderPlayerEvent.Pre event) {
        if (!hideOtherPlayers) {
            return;
        }
        
        // A reference comparison, so only that exact player object keeps rendering.
        if (event.getPlayer() != Minecraft.m_91087_().f_91074_) {
            event.setCanceled(true);
        }
    }
}
