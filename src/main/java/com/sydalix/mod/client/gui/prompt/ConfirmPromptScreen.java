/*
 * Asks the player a yes/no question tied to a uuid and reports the answer to the server as YES, NO
 * or CANCEL. It does not extend BasePromptScreen but follows the same title-and-message layout,
 * with two buttons in place of OK. The shouldSendCancel flag and the m_7379_ override together
 * make any close that does not come from a button report CANCEL.
 */
package com.sydalix.mod.client.gui.prompt;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundConfirmPromptResponsePacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ConfirmPromptScreen extends Screen {

    private final UUID uuid;
    private final String message;
    private ECMultiLineField messageComponent = null;

    public static void showConfirmPromptScreen(UUID uuid, String title, String message) {
        ConfirmPromptScreen prompt = new ConfirmPromptScreen(uuid, title, message);
        Minecraft.m_91087_().m_91152_(prompt);
    }

    public ConfirmPromptScreen(UUID uuid, String title, String message) {
        super(ComponentUtil.buildColoredTextComponent(title));
        this.uuid = uuid;
        this.message = message;
    }

    /**
     * Cleared by either button, so closing after an answer sends no CANCEL.
     */
    private boolean shouldSendCancel = true;
    private int halfMessageHeight = 0;

    @Override
    protected void m_7856_() {
        super.m_7856_();

        messageComponent = ECMultiLineField.Builder.start()
                .withLabel(message)
                .withWidth(this.f_96543_ - 50)
                .centerAlign()
                .complete();

        halfMessageHeight = messageComponent.getHeight() / 2;

        // Buttons are centred 55 either side of the middle and are each 100 wide, which leaves a
        // gap of 10 between them.
        ECButton yesButton = ECButton.Builder.start(this.f_96543_ / 2 - 55, 185, 100, 20)
                .withLabel(I18n.getLabel("common.yes"))
                .withOnClick(() -> {
                    shouldSendCancel = false;
                    // super.m_7379_ bypasses this class's override, so no CANCEL goes out; the
                    // answer is sent only after the screen has closed.
                    super.m_7379_();
                    Network.sendToServer(new ServerBoundConfirmPromptResponsePacket(this.uuid, ConfirmResponse.YES));
                })
                .centerAligned()
                .complete();

        ECButton noButton = ECButton.Builder.start(this.f_96543_ / 2 + 55, 185, 100, 20)
                .withLabel(I18n.getLabel("common.no"))
                .withOnClick(() -> {
                    shouldSendCancel = false;
                    super.m_7379_();
                    Network.sendToServer(new ServerBoundConfirmPromptResponsePacket(this.uuid, ConfirmResponse.NO));
                })
                .centerAligned()
                .complete();

        this.m_142416_(yesButton);
        this.m_142416_(noButton);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);

        // Uses the same formula as BasePromptScreen, shifted 10 lower: a 60-high message puts the
        // title at 10 and the message at 30, and a 20-high one puts them at 30 and 50.
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, Math.max(10, 40 - halfMessageHeight), GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        messageComponent.position(this.f_96543_ / 2, Math.max(30, 60 - halfMessageHeight)).render(poseStack);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // True only when the close did not come from one of the two buttons.
        if (this.shouldSendCancel) {
            Network.sendToServer(new ServerBoundConfirmPromptResponsePacket(uuid, ConfirmResponse.CANCEL));
        }
    }
}
