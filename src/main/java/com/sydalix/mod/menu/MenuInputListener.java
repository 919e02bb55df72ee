/*
 * On the client, sends the server a request to open its menu when the open-menu key is pressed
 * while in a world with no screen already open.
 */
package com.sydalix.mod.menu;

import com.sydalix.mod.KeyBindConstants;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundOpenServerMenuPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class MenuInputListener {

    @SubscribeEvent
    public static void onMenuOpenInput(InputEvent.KeyInputEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        Screen screen = minecraft.f_91080_;

        // A null player means no world is joined, and a non-null screen means a GUI already has
        // focus, so key presses made there never send the request.
        if (player != null && screen == null) {
            // The GLFW key code is narrowed to a char, so the constant must equal the key code
            // value; GLFW letter keys use their uppercase character codes.
            char key = (char) event.getKey();

            // Only the initial press counts; repeat and release actions are ignored, so holding
            // the key sends a single packet.
            if (event.getAction() == GLFW.GLFW_PRESS && key == KeyBindConstants.KEY_OPEN_MENU) {
                Network.sendToServer(new ServerBoundOpenServerMenuPacket());
            }
        }
    }

    private MenuInputListener() {
        // Utility Class
    }

}
