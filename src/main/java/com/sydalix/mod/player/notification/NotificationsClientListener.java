/*
 * Runs on the client and turns a key press into a request to the server to open the notifications
 * menu. Each key input event is checked for a present player, no open screen, a press action and
 * the configured key. When all of these hold, it sends a request for the first page, ascending,
 * with no search text.
 */
package com.sydalix.mod.player.notification;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.mod.KeyBindConstants;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPlayerNotificationMenuOpenRequestPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class NotificationsClientListener {

    @SubscribeEvent
    public static void onNotificationsKeyPress(InputEvent.KeyInputEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        Screen screen = minecraft.f_91080_;
        if (player != null && screen == null) {
            // The GLFW key code is narrowed to char so it can be compared with the constant; the
            // cast keeps only the low 16 bits.
            char key = (char) event.getKey();
            // Repeat and release actions are ignored, so holding the key sends a single request.
            if (event.getAction() == GLFW.GLFW_PRESS && key == KeyBindConstants.KEY_OPEN_NOTIFICATIONS) {
                ServerBoundPlayerNotificationMenuOpenRequestPacket packet = new ServerBoundPlayerNotificationMenuOpenRequestPacket(
                        1, SortDirection.ASCENDING, ""
                );
                Network.sendToServer(packet);
            }
        }
    }

    /**
     * Only the static handler is used, so instances are not needed.
     */
    private NotificationsClientListener() {}

}
