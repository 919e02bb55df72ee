/*
 * Shows the registry office menu with a registration lookup button and, when showDeathRegistration
 * is set, a register death button. Each button only sends a newly built request packet to the
 * server through Network, and m_6305_ draws the title at y 20 before handing off to super.
 */
package com.sydalix.mod.client.gui.horse;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundRegisterDeathRequestPacket;
import com.sydalix.mod.packet.ServerBoundRegistrationLookupPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Horse Registry Menu Screen
 */
public class HorseRegistryMenuScreen extends Screen {

    private final boolean showDeathRegistration;

    public static void showMenu(boolean showDeathRegistration) {
        HorseRegistryMenuScreen screen = new HorseRegistryMenuScreen(showDeathRegistration);
        // Unlike the certificate screen, this is set directly with m_91152_ rather than pushed
        // onto ScreenStack.
        Minecraft.m_91087_().m_91152_(screen);
    }

    private HorseRegistryMenuScreen(boolean showDeathRegistration) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.registry-office.menu.title")));
        this.showDeathRegistration = showDeathRegistration;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Both buttons are 150 by 20, centered on half of f_96543_, at y 80 and 140; they are
        // created in m_7856_, so they are rebuilt whenever it runs.
        ECButton registrationLookupButton = ECButton.Builder.start(this.f_96543_ / 2, 80, 150, 20)
                .withLabel(I18n.getLabel("horse.registry-office.menu.button.registration-lookup"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundRegistrationLookupPacket()))
                .centerAligned()
                .complete();
        this.m_142416_(registrationLookupButton);

        // The flag is fixed at construction, so whether the death button appears cannot change
        // while the screen is open.
        if (this.showDeathRegistration) {
            ECButton registerDeathButton = ECButton.Builder.start(this.f_96543_ / 2, 140, 150, 20)
                    .withLabel(I18n.getLabel("horse.registry-office.menu.button.register-death"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundRegisterDeathRequestPacket()))
                    .centerAligned()
                    .complete();
            this.m_142416_(registerDeathButton);
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
