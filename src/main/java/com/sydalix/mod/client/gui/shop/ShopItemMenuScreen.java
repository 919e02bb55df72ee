/*
 * Screen showing a shop's colored name, a centered description, a name/price header row and a
 * scrollable list of the shop's items. showScreen builds the screen and hands it to Minecraft;
 * m_7856_ then lays out the description, header and list, tracking the next free vertical position
 * in currentY. Clicking an item's purchase button sends a buy packet carrying that item's shop
 * item id to the server. Scroll and click events go to the item list first and reach the screen's
 * own handlers only when the list does not consume them.
 */
package com.sydalix.mod.client.gui.shop;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.shop.ShopInfo;
import com.sydalix.core.shop.item.ShopItemInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundShopItemBuyPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class ShopItemMenuScreen extends Screen {
    private final ShopInfo shop;
    private final List<ShopItemInfo> items;
    private ShopItemListWidget shopItemListWidget;

    public static void showScreen(ShopInfo shop, List<ShopItemInfo> items) {
        var screen = new ShopItemMenuScreen(shop, items);
        Minecraft.m_91087_().m_91152_(screen);
    }

    /**
     * Built in m_7856_ and positioned on each draw call, so it is null until m_7856_ has run.
     */
    private ECMultiLineField descriptionLabel = null;
    /**
     * Layout cursor: set below the description, then advanced past the header row by initHeader.
     */
    private int currentY = 0;

    private ShopItemMenuScreen(ShopInfo shop, List<ShopItemInfo> items) {
        super(ComponentUtil.buildColoredTextComponent(shop.name()));
        this.shop = shop;
        this.items = items;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        descriptionLabel = ECMultiLineField.Builder
                .start()
                .withWidth(this.f_96543_ - 20)
                .withLabel(shop.description())
                .centerAlign()
                .complete();
        // The description is drawn from y 20, so a 30-pixel description puts the header at 20 + 30
        // + 5 = 55.
        currentY = 20 + descriptionLabel.getHeight() + 5;
        // Must run after currentY is set and before the list is built, because it advances
        // currentY to where the list begins.
        initHeader();

        // The list is not registered with m_142416_; m_6305_, m_6050_ and m_6375_ forward to it by
        // hand. Its height fills the remaining space minus a 10-pixel bottom margin.
        shopItemListWidget = new ShopItemListWidget(
                10,
                currentY,
                this.f_96543_ - 20,
                this.f_96544_ - (currentY + 10),
                items,
                this::onItemClick
        );


    }

    private void initHeader() {
        // define header labels for the columns

        var nameLabel = ECField.Builder
                .start(10, currentY, f_96543_)
                .withValue(I18n.getLabel("shop.menu.header.name.label"))
                .complete();
        this.m_142416_(nameLabel); // add label to screen

        var priceLabel = ECField.Builder
                .start(260, currentY, f_96543_)
                .withValue(I18n.getLabel("shop.menu.header.price.label"))
                .complete();
        this.m_142416_(priceLabel); // add label to screen

        currentY += nameLabel.m_93694_(); // move below the header row
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        descriptionLabel
                .position(f_96543_ / 2, 20)
                .render(poseStack);

        // Overrides the list's construction-time y each frame, placing it one spaced line below
        // currentY.
        shopItemListWidget.f_93621_ = currentY + GuiUtil.getSpacedLineHeight();
        shopItemListWidget.m_6305_(poseStack, mouseX, mouseY, partialTick);
        // super runs last, drawing the header labels registered in initHeader.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    private void onItemClick(ShopItemInfo item) {
        var packet = new ServerBoundShopItemBuyPacket(item.shopItemId());
        Network.sendToServer(packet);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // Short-circuits: the screen's own scroll handling runs only if the list returns false.
        return shopItemListWidget.m_6050_(mouseX, mouseY, scroll) || super.m_6050_(mouseX, mouseY, scroll);
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        return shopItemListWidget.m_6375_(pMouseX, pMouseY, pButton) || super.m_6375_(pMouseX, pMouseY, pButton);
    }

}
