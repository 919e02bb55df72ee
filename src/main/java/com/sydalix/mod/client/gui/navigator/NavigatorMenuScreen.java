/*
 * Shows one button per navigator item, stacked downward, and draws each item's description to the
 * right of its button. The static showScreen builds the screen and hands it to the Minecraft
 * client. The widget-building override creates the buttons, and the drawing override paints the
 * background, title and descriptions before calling the superclass last. A click sends the item's
 * id to the server in a ServerBoundNavigatorTPPacket.
 */
package com.sydalix.mod.client.gui.navigator;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.navigator.NavigatorItemInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundNavigatorTPPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Lists the navigator positions, one button per position with its description beside it;
 * choosing one asks the server to teleport the player there.
 */
public class NavigatorMenuScreen extends Screen {

    public static void showScreen(final List<NavigatorItemInfo> items) {
        final NavigatorMenuScreen screen = new NavigatorMenuScreen(items);
        Minecraft.m_91087_().m_91152_(screen);
    }

    /**
     * These values are shared by the button code and the description drawing, which must use the
     * same start and step to keep each description level with its button: row n sits at 40 + 25 n,
     * so the third item (n = 2) is at y 90.
     */
    private static final int BUTTON_X = 20;
    private static final int BUTTON_WIDTH = 120;
    private static final int FIRST_ROW_Y = 40;
    private static final int ROW_HEIGHT = 25;

    /**
     * Kept as given and read on every build and every draw; nothing here copies or changes it.
     */
    private final List<NavigatorItemInfo> items;

    private NavigatorMenuScreen(final List<NavigatorItemInfo> items) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("navigator.menu.title")));
        this.items = items;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int y = FIRST_ROW_Y;
        for (final NavigatorItemInfo item : this.items) {
            final ECButton button = ECButton.Builder.start(BUTTON_X, y, BUTTON_WIDTH, 20)
                .withLabel(item.name())
                .withOnClick(() -> this.onItemClick(item))
                .complete();
            this.m_142416_(button);
            y += ROW_HEIGHT;
        }
    }

    /**
     * The server is told which position was chosen by its id, then the screen closes.
     */
    private void onItemClick(final NavigatorItemInfo item) {
        final ServerBoundNavigatorTPPacket packet = new ServerBoundNavigatorTPPacket(item.id());
        Network.sendToServer(packet);
        this.m_7379_();
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        this.m_7333_(poseStack);
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // Each description sits to the right of its button, level with the button's label.
        int y = FIRST_ROW_Y;
        for (final NavigatorItemInfo item : this.items) {
            // x = 20 + 120 + 10 = 150 leaves a 10 pixel gap after the button, and y + 6 lowers the
            // text into the 20 pixel high button row.
            this.m_93243_(poseStack, this.f_96547_, ComponentUtil.buildColoredTextComponent(item.description()), BUTTON_X + BUTTON_WIDTH + 10, y + 6, GuiConstants.COLOR_WHITE);
            y += ROW_HEIGHT;
        }

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
