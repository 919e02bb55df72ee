/*
 * Lays out one column of buttons at y 30, 60 and 90, each sending a
 * ServerBoundBusinessMenuRequestPacket with code 1, 2 or 3 for its option. The flag given to
 * showMenu is read in m_7856_ to decide whether the middle button is added. Positions are fixed,
 * so when the middle button is left out a gap stays at y 60 instead of the last button moving up.
 */
package com.sydalix.mod.client.gui.business;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundBusinessMenuRequestPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Three-option office menu, the my-businesses option only when the server asks for it; each button
 * only sends a request and opens nothing locally.
 */
public class BusinessMenuScreen extends Screen {
    /**
     * Fixed for the screen's life and read on each m_7856_ call.
     */
    private final boolean showMyBusinesses;

    public static void showMenu(boolean showMyBusinesses) {
        BusinessMenuScreen screen = new BusinessMenuScreen(showMyBusinesses);
        Minecraft.m_91087_().m_91152_(screen);
    }

    /**
     * Private; showMenu is the way to open this screen.
     */
    private BusinessMenuScreen(boolean showMyBusinesses) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("business.office.menu.title")));
        this.showMyBusinesses = showMyBusinesses;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // All three buttons share x = f_96543_ / 2, width 150, height 20 and centerAligned, and
        // step 30 down in y, leaving 10 pixels between 20-high buttons.
        ECButton viewRegisterButton = ECButton.Builder.start(this.f_96543_ / 2, 30, 150, 20)
                .withLabel(I18n.getLabel("business.office.menu.button.view-register.label"))
                .withOnClick(() -> {
                    // Codes 1, 2 and 3 follow the button order and must agree with how the server
                    // reads ServerBoundBusinessMenuRequestPacket.
                    var packet = new ServerBoundBusinessMenuRequestPacket(1);
                    Network.sendToServer(packet);
                })
                .centerAligned()
                .complete();

        // Built even when hidden; it is passed to m_142416_ only when showMyBusinesses is true.
        ECButton myBusinessesButton = ECButton.Builder.start(this.f_96543_ / 2, 60, 150, 20)
                .withLabel(I18n.getLabel("business.office.menu.button.my-businesses.label"))
                .withOnClick(() -> {
                    var packet = new ServerBoundBusinessMenuRequestPacket(2);
                    Network.sendToServer(packet);
                })
                .centerAligned()
                .complete();

        ECButton registerBusinessButton = ECButton.Builder.start(this.f_96543_ / 2, 90, 150, 20)
                .withLabel(I18n.getLabel("business.office.menu.button.register-business.label"))
                .withOnClick(() -> {
                    var packet = new ServerBoundBusinessMenuRequestPacket(3);
                    Network.sendToServer(packet);
                })
                .centerAligned()
                .complete();

        // Buttons are passed to m_142416_ in top-to-bottom order, with the middle one conditional.
        this.m_142416_(viewRegisterButton);
        if (this.showMyBusinesses) {
            this.m_142416_(myBusinessesButton);
        }
        this.m_142416_(registerBusinessButton);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        // The title sits at y 10, above the first button at y 30.
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
