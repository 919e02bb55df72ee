/*
 * Shows the given businesses as a grid of buttons, one per item, laid out left to right and
 * wrapped into rows 25 pixels apart. Clicking a button builds a select packet from that item's
 * businessId and the action fixed at opening. It then calls m_7379_ and sends the packet.
 * showScreen builds the screen and passes it to m_91152_.
 */
package com.sydalix.mod.client.gui.business;

import com.sydalix.core.business.BusinessListItem;
import com.sydalix.mod.business.BusinessSelectAction;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundBusinessSelectPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BusinessItemScreen extends Screen {
    /**
     * Held as passed, not copied; renderList reads it each time m_7856_ runs.
     */
    private final List<BusinessListItem> businessListItems;
    /**
     * Sent back unchanged in every select packet, beside the picked item's id.
     */
    private final BusinessSelectAction action;

    public static void showScreen(List<BusinessListItem> businessListItems, BusinessSelectAction action) {
        BusinessItemScreen screen = new BusinessItemScreen(businessListItems, action);
        Minecraft.m_91087_().m_91152_(screen);
    }

    protected BusinessItemScreen(List<BusinessListItem> businessListItems, BusinessSelectAction action) {
        super(ComponentUtil.buildColoredTextComponent("Businesses"));
        this.businessListItems = businessListItems;
        this.action = action;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        renderList();
    }

    private void renderList() {
        // x and y are the top-left corner of the next button; rows restart at x 20 and step 25
        // down, which is the 20-pixel button height plus 5.
        int x = 20, y = 20;
        for (BusinessListItem businessItem : businessListItems) {
            // Need width for text and widget spacing
            int width = this.f_96547_.m_92895_(businessItem.businessName()) + 10;
            // Wraps once x passes f_96543_ minus (width - 5). With f_96543_ 200 and width 60 the
            // limit is 145, so x 140 stays on the row and x 150 moves to x 20 on the next row.
            if(x > this.f_96543_ - (width - 5)) {
                x = 20;
                y += 25;
            }

            // The lambda captures this iteration's businessItem, so each button reports its own
            // item.
            Button button = new Button(x, y, width, 20, ComponentUtil.buildColoredTextComponent(businessItem.businessName()), b -> onItemClick(businessItem));
            // Steps past this button plus a 5-pixel gap.
            x = x + width + 5;
            this.m_142416_(button);
        }
    }

    private void onItemClick(BusinessListItem businessListItem) {
        var packet = new ServerBoundBusinessSelectPacket(businessListItem.businessId(), action);
        // The packet is already built at this point, so m_7379_ runs before the send without
        // changing what is sent.
        super.m_7379_();
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Drawing order is m_7333_, then the title centred at y 20, then super, so whatever super
        // draws lands over the first two.
        this.m_7333_(poseStack);
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
