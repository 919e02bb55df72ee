/*
 * Shows an informational prompt with an icon chosen by its type, using BasePromptScreen's layout
 * and OK button. Every close reports to the server with a flag that is true only when OK closed
 * the prompt.
 */
package com.sydalix.mod.client.gui.prompt;

import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundMessagePromptResponsePacket;
import com.sydalix.mod.prompt.MessagePrompt;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MessagePromptScreen extends BasePromptScreen {

    private final MessagePrompt.MessagePromptType type;

    public static void showMessagePromptScreen(UUID uuid, String title, String message, MessagePrompt.MessagePromptType type) {
        MessagePromptScreen prompt = new MessagePromptScreen(uuid, title, message, type);
        Minecraft.m_91087_().m_91152_(prompt);
    }

    public MessagePromptScreen(UUID uuid, String title, String message, MessagePrompt.MessagePromptType type) {
        super(uuid, title, message);
        this.type = type;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        // The icon is drawn after the base render, so it sits over whatever the base drew, at a
        // fixed (10, 30) and 20 by 20.
        GuiUtil.drawImage(poseStack, type.getTexture(), 10, 30, 20, 20);
    }

    @Override
    protected boolean isValid() {
        // Always valid, so OK always closes the prompt.
        return true;
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // OK clears shouldSendCancel before closing, so this sends true for OK and false for any
        // other close.
        Network.sendToServer(new ServerBoundMessagePromptResponsePacket(this.uuid, !this.shouldSendCancel));
    }
}
