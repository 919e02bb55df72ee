/*
 * Client-side Forge subscriber that turns a mouse button release over an NPC entity into a
 * ServerBoundNPCInteractEventPacket carrying its internal id and click type. A screen mouse-click
 * event sets a flag that makes the next release skip the check, and a release clears it.
 */
package com.sydalix.mod.client.npc;

import com.sydalix.base.ClickType;
import com.sydalix.mod.client.ECNpc;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundNPCInteractEventPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public final class NPCClientListener {

    // Set when a click was handled by a screen, so the following mouse input is ignored
    private static boolean screenEvent = false;

    @SubscribeEvent
    public static void setScreen(ScreenEvent.MouseClickedEvent.Pre event) {
        screenEvent = true;
    }

    @SubscribeEvent
    public static void mouseInput(InputEvent.MouseInputEvent event) {
        // Only notify on button release
        if (event.getAction() != GLFW.GLFW_RELEASE) {
            // Presses return before the reset, so a flag set by a screen click lasts until the
            // matching release.
            return;
        }

        // Sends only when no screen is open and the release did not follow a screen click.
        if (!screenEvent && Minecraft.m_91087_().f_91080_ == null) {
            HitResult hitResult = Minecraft.m_91087_().f_91077_;
            if (hitResult != null && hitResult.m_6662_() == HitResult.Type.ENTITY) {
                Entity entity = ((EntityHitResult) hitResult).m_82443_();

                // check that the entity is inside the world border:
                if (!Minecraft.m_91087_().f_91073_.m_6857_().m_61937_(entity.m_142538_())) return;

                if (entity instanceof ECNpc ecNpc) {
                    if (ecNpc.isNpc()) {
                        // The GLFW button number indexes ClickType by ordinal, so button 0 maps to
                        // the first constant and a number past the last constant throws.
                        Network.sendToServer(new ServerBoundNPCInteractEventPacket(ecNpc.getInternalId(),
                                ClickType.values()[event.getButton()]));
                    }
                }
            }
        }

        // Reset
        screenEvent = false;
    }

    private NPCClientListener() {
    }
}
