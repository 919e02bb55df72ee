/*
 * Lists a player's medicines as a scrollable column of cards for one horse id; picking a card
 * sends the horse id and the medicine id to the server. Every m_6305_ call rebuilds, draws and
 * records all cards at the current scroll offset, and m_6375_ and m_6050_ rely on the cards and
 * totalHeight from the latest call.
 */
package com.sydalix.mod.client.gui.medicine;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.medicine.MedicineInventoryItemInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundMedicineInventoryItemSelectPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class PlayerMedicineInventoryMenu extends Screen {
    private final int horseId;
    private final List<MedicineInventoryItemInfo> medicines;

    public static void showScreen(int horseId, List<MedicineInventoryItemInfo> medicines) {
        final PlayerMedicineInventoryMenu screen = new PlayerMedicineInventoryMenu(horseId, medicines);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private int scroll = 0;
    private int totalHeight;
    private final List<MedicineInventoryItemWidget> widgets = new ArrayList<>(0);

    private PlayerMedicineInventoryMenu(int horseId, List<MedicineInventoryItemInfo> medicines) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("medicine.inventory.menu.title")));
        this.horseId = horseId;
        this.medicines = medicines;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // Cards start at y 35 below the title, are shifted by scroll, which is zero or negative,
        // and are separated by 10 pixel gaps.
        int y = 35;
        final int widgetWidth = this.f_96543_ - 40;
        this.widgets.clear();
        for (MedicineInventoryItemInfo item : medicines) {
            MedicineInventoryItemWidget widget = new MedicineInventoryItemWidget(20, y + scroll, widgetWidth, item, this::onClick);
            widget.m_6305_(poseStack, mouseX, mouseY, partialTick);
            this.widgets.add(widget);
            y += widget.m_93694_() + 10;
        }
        this.totalHeight = y;

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    private void onClick(MedicineInventoryItemInfo medicine) {
        this.m_7379_();
        // The packet carries the horse id given when the screen was opened and the chosen
        // medicine's id.
        final ServerBoundMedicineInventoryItemSelectPacket packet = new ServerBoundMedicineInventoryItemSelectPacket(horseId, medicine.medicine().id());
        Network.sendToServer(packet);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // Each scroll step moves the content 12 pixels, and scroll is clamped to at most 0 at the
        // top and to at least minus the limit at the bottom. For example, totalHeight 500 and a
        // screen height of 400 give a limit of 500 - 200 + 10 = 310, so scroll stays between -310
        // and 0.
        double newVal = this.scroll + scroll * 12;
        if (newVal > 0) {
            newVal = 0;
        }
        else {
            final double limit = Math.max(0, totalHeight - f_96544_ / 2. + 10);
            if (Math.abs(newVal) > limit) {
                newVal = -limit;
            }
        }
        this.scroll = (int)newVal;
        return false;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int action) {
        // The first card that reports the click handled ends the search; before any draw the list
        // is empty, so the superclass gets the click.
        for (MedicineInventoryItemWidget widget : this.widgets) {
            boolean returnVal = widget.m_6375_(mouseX, mouseY, action);
            if (returnVal) return true;
        }
        return super.m_6375_(mouseX, mouseY, action);
    }
}
