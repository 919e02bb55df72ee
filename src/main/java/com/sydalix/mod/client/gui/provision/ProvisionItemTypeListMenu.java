/*
 * Lists provision types as stacked ProvisionItemTypeWidget rows with vertical scrolling. Clicking
 * a row asks the server to open the inventory menu for that provision at page 1. The rows are
 * rebuilt on every m_6305_ call, at positions shifted by scroll. The widgets list and the
 * totalHeight left behind by m_6305_ are what m_6375_ hit-tests and what m_6050_ clamps against. A
 * click or scroll before the first m_6305_ therefore sees no widgets and a totalHeight of 0.
 */
package com.sydalix.mod.client.gui.provision;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.provision.ProvisionTypeInventoryDetails;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundProvisionInventoryMenuOpenPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class ProvisionItemTypeListMenu extends Screen {
    private final Integer horseId;
    private final Integer containerEntityId;
    private final List<ProvisionTypeInventoryDetails> details;

    public static void showScreen(
            Integer horseId,
            Integer containerEntityId,
            List<ProvisionTypeInventoryDetails> details) {
        var screen = new ProvisionItemTypeListMenu(horseId, containerEntityId, details);
        Minecraft.m_91087_().m_91152_(screen);
    }

    /**
     * Always zero or negative, because m_6050_ clamps positive values to 0. It is added to each
     * row's layout y, so scrolling down moves the rows up.
     */
    private int scroll = 0;
    /**
     * The layout y after the last row, including the 35 top offset and the trailing 10 gap.
     */
    private int totalHeight;
    private final List<ProvisionItemTypeWidget> widgets = new ArrayList<>(0);

    private ProvisionItemTypeListMenu(
            Integer horseId,
            Integer containerEntityId,
            List<ProvisionTypeInventoryDetails> details) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("provision.inventory.menu.title")));
        this.horseId = horseId;
        this.containerEntityId = containerEntityId;
        this.details = details;
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick) {
        m_7333_(pPoseStack);
        m_93215_(pPoseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        var y = 35;
        var widgetWidth = f_96543_ - 40;

        // Clearing first keeps rows from earlier frames, at stale scroll positions, out of click
        // hit-testing.
        widgets.clear();

        // Each row starts 10 below the previous row's height. For example, two rows of height 40
        // sit at y 35 and 85, giving a totalHeight of 135.
        for (var detail : details) {
            var widget = new ProvisionItemTypeWidget(20, y + scroll, widgetWidth, detail, this::onClick);
            widget.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
            widgets.add(widget);
            y += widget.m_93694_() + 10;
        }

        totalHeight = y;

        super.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
    }

    private void onClick(ProvisionTypeInventoryDetails details) {
        // Always requests page 1 of the clicked provision, keeping the horse and container ids
        // this menu was opened with.
        var packet = new ServerBoundProvisionInventoryMenuOpenPacket(horseId, details.provision().id(), 1, containerEntityId);
        Network.sendToServer(packet);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Keep the scroll offset between the top of the list and the end of its content
        var newVal = scroll + delta * 12;
        // delta is scaled by 12, so a delta of -1 from scroll 0 gives -12. Any positive result is
        // clamped to 0, the top of the list.
        if (newVal > 0) {
            newVal = 0;
        } else {
            // The limit is totalHeight minus half of f_96544_, plus 10, floored at 0. For example,
            // a totalHeight of 300 and an f_96544_ of 240 give a limit of 190, so scroll stops at
            // -190.
            var limit = Math.max(0, totalHeight - (double) f_96544_ / 2 + 10);
            if (Math.abs(newVal) > limit) {
                newVal = -limit;
            }
        }

        // The cast truncates toward zero, so a fractional offset such as -12.5 becomes -12.
        this.scroll = (int) newVal;

        // Reports false whether or not the offset changed.
        return false;
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        // Widgets are tried in list order, and the first one that reports the click as handled
        // stops the search. Otherwise the superclass gets the click.
        for (var widget: this.widgets) {
            if (widget.m_6375_(pMouseX, pMouseY, pButton)) {
                return true;
            }
        }

        return super.m_6375_(pMouseX, pMouseY, pButton);
    }
}
