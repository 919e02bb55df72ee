/*
 * Shows one sales barn horse's gender, age and price, plus a buy button that is available until
 * the given unlock time passes. m_7856_ registers the three fields through m_142416_ but not the
 * button. m_6305_ therefore draws the button itself, and m_6375_ routes clicks to it itself, both
 * only while time remains. After expiry, m_6305_ shows an expired message in red; before that, it
 * shows a seconds countdown. Closing through m_7379_ tells the server the stall's buy menu closed.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.salesbarn.SalesBarnHorseInfo;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundSalesBarnBuyMenuClosePacket;
import com.sydalix.mod.packet.ServerBoundSalesBarnHorseBuyPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SalesBarnHorseViewMenuScreen extends Screen {
    private final SalesBarnHorseInfo info;
    /**
     * Compared by DateUtils.isInPast and DateUtils.secondsUntil, so it must use the time unit
     * those helpers expect.
     */
    private final long unlockTime;

    public static void showScreen(SalesBarnHorseInfo info, long unlockTime) {
        SalesBarnHorseViewMenuScreen screen = new SalesBarnHorseViewMenuScreen(info, unlockTime);
        Minecraft.m_91087_().m_91152_(screen);
    }

    /**
     * Kept as a field, unlike the three info fields, because m_6305_ and m_6375_ reach it
     * directly. It is null until m_7856_ runs.
     */
    private ECButton buyButton = null;

    protected SalesBarnHorseViewMenuScreen(SalesBarnHorseInfo info, long unlockTime) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("sales-barn.menu.title")));
        this.info = info;
        this.unlockTime = unlockTime;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Every element is centered on this x. Rows step 15 pixels, from y 55 down to the button
        // at y 100.
        int center = this.f_96543_ / 2;
        ECField genderLabel = ECField.Builder
            .start(center, 55, 20)
                .withLabel(I18n.getLabel("sales-barn.menu.field.gender.label"))
                .withValue(this.info.gender())
                .centerAligned()
            .complete();

        ECField ageLabel = ECField.Builder
            .start(center, 70, 20)
                .withLabel(I18n.getLabel("sales-barn.menu.field.age.label"))
                .withValue(this.info.ageDisplay())
                .centerAligned()
            .complete();

        ECField priceLabel = ECField.Builder
            .start(center, 85, 20)
                .withLabel(I18n.getLabel("sales-barn.menu.field.price.label"))
                .withValue(this.info.price())
                .centerAligned()
            .complete();

        // Each click sends a buy packet naming only the stall id. The shown price is for display
        // and is not sent.
        this.buyButton = ECButton.Builder
            .start(center, 100, 150, 20)
                .withLabel(I18n.getLabel("sales-barn.menu.button.buy.label", this.info.price()))
                .withOnClick(() -> Network.sendToServer(new ServerBoundSalesBarnHorseBuyPacket(this.info.stallId())))
                .centerAligned()
            .complete();

        this.m_142416_(genderLabel);
        this.m_142416_(ageLabel);
        this.m_142416_(priceLabel);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);

        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // Checked on every frame, so the button vanishes and the expired message appears on the
        // first frame after unlockTime, with no timer needed.
        if(timeExpired()) {
            m_93215_(poseStack, this.f_96547_, ComponentUtil.buildColoredTextComponent(I18n.getLabel("sales-barn.menu.time-expired")), this.f_96543_ / 2, 125, GuiConstants.COLOR_RED);
        } else {
            this.buyButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
            m_93215_(poseStack, this.f_96547_, ComponentUtil.buildColoredTextComponent(I18n.getLabel("sales-barn.menu.time-limit", secondsUntilUnlock())), this.f_96543_ / 2, 150, GuiConstants.COLOR_WHITE);
        }

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    private boolean timeExpired() {
        return DateUtils.isInPast(this.unlockTime);
    }

    private int secondsUntilUnlock() {
        return DateUtils.secondsUntil(this.unlockTime);
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        // Uses the same expiry test as m_6305_, so a hidden button takes no clicks. A click the
        // button handles returns true before super sees it.
        if(!timeExpired()) {
            if (this.buyButton.m_6375_(pMouseX, pMouseY, pButton)) {
                return true;
            }
        }

        return super.m_6375_(pMouseX, pMouseY, pButton);
    }

    @Override
    public void m_7379_() {
        // Sent before super.m_7379_ on every close that goes through this method, whether or not a
        // purchase was made.
        ServerBoundSalesBarnBuyMenuClosePacket packet = new ServerBoundSalesBarnBuyMenuClosePacket(this.info.stallId());
        Network.sendToServer(packet);

        super.m_7379_();
    }
}
