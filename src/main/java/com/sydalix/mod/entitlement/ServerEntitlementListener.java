/*
 * Runs only on dedicated servers, once for each player login. It asks the shared EntitlementCheck
 * whether the player is entitled. If not, it logs a warning with the player's name and passes an
 * explanatory text component to a call on the player's field. Entitled players pass with no
 * further action.
 */
package com.sydalix.mod.entitlement;

import com.sydalix.logging.Log;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class ServerEntitlementListener {
    @SubscribeEvent
    public static void checkEntitlement(PlayerEvent.PlayerLoggedInEvent event) {
        // The cast throws ClassCastException if the event's player is not a ServerPlayer.
        ServerPlayer serverPlayer = (ServerPlayer) event.getPlayer();
        // This is true without any request when the build disables checks, and also when the
        // entitlement server cannot be reached.
        boolean entitled = entitlementCheck.isPlayerEntitled(serverPlayer);
        
        if(!entitled) {
            log.warn(
                    "A player tried to join the server who is not on the entitlement list: {}",
                    serverPlayer.m_7755_().m_6111_()
            );
            
            serverPlayer.f_8906_.m_9942_(
                    new TextComponent(
                            "You are using a build of the SydaLix Mod which you are not allowed to use. Your client will stop in a moment"
                    )
            );
        }
    }
    
    /**
     * Only the static handler is used, so the class is never instantiated.
     */
    private ServerEntitlementListener() {
                                        // NOTHING
    }
    
    /**
     * The shared check instance is fetched once, when this class loads.
     */
    private static final EntitlementCheck   entitlementCheck = EntitlementCheck.getInstance();
    private static final Log                log
                                                                    = Log.getLogger(ServerEntitlementListener.class
                                                                            .getName());
}
