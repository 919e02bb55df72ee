/*
 * Shows one bulletin with a close button, a next button and its text, and reports the user's
 * choice to the server. showScreen hands a new instance straight to Minecraft and does not use a
 * screen stack. Both button handlers call m_7379_ first and then send a packet carrying the
 * bulletin's id, so the server learns which bulletin was closed or moved past.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.bulletin.BulletinInfo;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundBulletinClosedPacket;
import com.sydalix.mod.packet.ServerBoundBulletinNextPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class BulletinScreen extends Screen
{
    public static void showScreen(final BulletinInfo bulletin)
    {
        final BulletinScreen screen = new BulletinScreen(bulletin);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private final BulletinInfo bulletin;
    private ECMultiLineField messageField = null;

    private BulletinScreen(final BulletinInfo bulletin)
    {
        super(ComponentUtil.buildColoredTextComponent(bulletin.title()));
        this.bulletin = bulletin;
    }

    @Override
    protected void m_7856_()
    {
        super.m_7856_();

        final ECButton closeButton = ECButton.Builder.start(10, 10, 80, 20)
            .withLabel(I18n.getLabel("common.close"))
            .withOnClick(this::closeBulletin)
            .complete();
        this.m_142416_(closeButton);

        // The next button starts at f_96543_ minus 10 and is marked rightAligned, opposite the
        // close button at x 10.
        final ECButton nextButton = ECButton.Builder.start(this.f_96543_ - 10, 10, 80, 20)
            .withLabel(I18n.getLabel("bulletin.menu.next"))
            .withOnClick(this::nextBulletin)
            .rightAligned()
            .complete();
        this.m_142416_(nextButton);

        // messageField is not passed to m_142416_, so m_6305_ renders it by hand; it stays null
        // until m_7856_ runs.
        this.messageField = ECMultiLineField.Builder.start()
            .withPosition(10, 45)
            .withWidth(this.f_96543_ - 20)
            .withLabel(this.bulletin.text())
            .complete();
    }

    private void closeBulletin()
    {
        this.m_7379_();

        final ServerBoundBulletinClosedPacket packet = new ServerBoundBulletinClosedPacket(this.bulletin.id());
        Network.sendToServer(packet);
    }

    private void nextBulletin()
    {
        this.m_7379_();

        final ServerBoundBulletinNextPacket packet = new ServerBoundBulletinNextPacket(this.bulletin.id());
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(final PoseStack matrixStack, final int mouseX, final int mouseY, final float partialTick)
    {
        this.m_7333_(matrixStack);

        // The title is centred at y 15, level with the 20-high buttons at y 10 and above the
        // message field at y 45.
        this.m_93215_(matrixStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        this.messageField.render(matrixStack);

        super.m_6305_(matrixStack, mouseX, mouseY, partialTick);
    }
}
