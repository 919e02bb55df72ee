/*
 * Shows a horse's pre-sale details, asks for confirmation, then collects a player name and reports
 * the decision to the server. m_7856_ adds read-only ECFields for the PreSaleInfo values and
 * builds four controls that are not added through m_142416_; m_6305_, m_7933_, m_5534_ and m_6375_
 * route drawing and input to them by hand according to confirmedDetails. Until the confirm button
 * sets that flag, only it and the cancel button respond; afterwards the name box and purchase
 * button take its place. Purchase and cancel both call m_7379_ and send a
 * ServerBoundHorseSellMenuResponse carrying the horse id, an accept flag and a name or null.
 */
package com.sydalix.mod.client.gui.horse;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.sale.PreSaleInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseSellMenuResponse;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Menu for the horse sell screen
 */
public class HorseSellMenuScreen extends Screen {

    public static void showScreen(PreSaleInfo preSaleInfo) {
        HorseSellMenuScreen screen = new HorseSellMenuScreen(preSaleInfo);
        // Set directly with m_91152_, not through ScreenStack.
        Minecraft.m_91087_().m_91152_(screen);
    }

    private final PreSaleInfo preSaleInfo;

    private ECButton confirmDetailsButton = null;
    private ECTextField nameBox = null;
    private ECButton purchaseButton = null;
    private ECButton cancelButton = null;

    /**
     * Switches the screen from review to name entry; only confirmDetailsButton sets it, and
     * nothing resets it.
     */
    private boolean confirmedDetails = false;

    protected HorseSellMenuScreen(PreSaleInfo preSaleInfo) {
        // A null showName falls back to the no-show-name label, and the result is passed as the
        // argument of the title label.
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.sell.menu.title",
                preSaleInfo.showName() != null ? preSaleInfo.showName() :
                        I18n.getLabel("horse.sell.menu.no-show-name")))
        );
        this.preSaleInfo = preSaleInfo;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        final int x = 10;
        // Rows start at y 25, below the title drawn at y 10, and each row moves y down by
        // GuiUtil.getSpacedLineHeight().
        int y = 25;

        ECField priceField = ECField.Builder.start(x, y, 50)
                .withLabel(I18n.getLabel("horse.sell.menu.field.price.label"))
                .withValue(preSaleInfo.value())
                .complete();
        m_142416_(priceField);
        y += GuiUtil.getSpacedLineHeight();

        // The pregnancy row puts two fields side by side, with the foal owner 55 units to the
        // right; y only advances inside this branch, so a horse that is not pregnant leaves no
        // gap, and foalOwner() is only read here.
        if (preSaleInfo.pregnant()) {
            ECField pregnantField = ECField.Builder.start(x, y, 50)
                    .withLabel(I18n.getLabel("horse.sell.menu.field.pregnant.label"))
                    .complete();
            m_142416_(pregnantField);

            ECField foalOwnerField = ECField.Builder.start(x + 55, y, 50)
                    .withLabel(I18n.getLabel("horse.sell.menu.field.foal-owner.label"))
                    .withValue(preSaleInfo.foalOwner().ign())
                    .complete();
            m_142416_(foalOwnerField);
            y += GuiUtil.getSpacedLineHeight();
        }

        ECField healthyField = ECField.Builder.start(x, y, 50)
                .withLabel(I18n.getLabel("horse.sell.menu.field.health-status.label"))
                .withValue(preSaleInfo.health().getTranslatedName())
                .complete();
        m_142416_(healthyField);
        y += GuiUtil.getSpacedLineHeight();

        ECField ageDisplay = ECField.Builder.start(x, y, 50)
                .withLabel(I18n.getLabel("horse.sell.menu.field.age.label"))
                .withValue(preSaleInfo.ageDisplay())
                .complete();
        m_142416_(ageDisplay);
        y += GuiUtil.getSpacedLineHeight();

        ECField studRegistrationStatus = ECField.Builder.start(x, y, 50)
                .withLabel(I18n.getLabel("horse.sell.menu.field.stud-registration.label"))
                .withValue(preSaleInfo.studRegistrationStatus().getTranslatedName())
                .complete();
        m_142416_(studRegistrationStatus);
        y += GuiUtil.getSpacedLineHeight();

        ECField sellingPlayerIgn = ECField.Builder.start(x, y, 50)
                .withLabel(I18n.getLabel("horse.sell.menu.field.selling-player.label"))
                .withValue(preSaleInfo.sellingPlayer().ign())
                .complete();
        m_142416_(sellingPlayerIgn);
        y += GuiUtil.getSpacedLineHeight();

        ECField breedInfo = ECField.Builder.start(x, y, 50)
                .withLabel(I18n.getLabel("horse.sell.menu.field.breed.label"))
                .withValue(preSaleInfo.breed())
                .complete();
        m_142416_(breedInfo);
        y += GuiUtil.getSpacedLineHeight();

        // Components shown before the details are confirmed
        confirmDetailsButton = ECButton.Builder.start(this.f_96543_ / 2, y, 100, 20)
                .withLabel(I18n.getLabel("horse.sell.menu.button.confirm-details.label"))
                .withOnClick(() -> this.confirmedDetails = true)
                .centerAligned()
                .complete();

        // Components shown once the details are confirmed
        nameBox = ECTextField.Builder.start(x, y, 210)
                .withLabel(I18n.getLabel("horse.sell.menu.text-box.player-name.label"))
                .complete();
        // The confirm button and the name box share the previous y because only one of them is
        // drawn at a time; the extra 20 places the purchase button below the name box.
        y += GuiUtil.getSpacedLineHeight() + 20;

        purchaseButton = ECButton.Builder.start(this.f_96543_ / 2, y, 100, 20)
                .withLabel(I18n.getLabel("horse.sell.menu.button.purchase.label"))
                .withOnClick(() -> {
                    // The name box value is read after m_7379_ and sent as it stands, with true as
                    // the accept flag.
                    this.m_7379_();
                    String name = this.nameBox.getValue();
                    ServerBoundHorseSellMenuResponse packet = new ServerBoundHorseSellMenuResponse(this.preSaleInfo.horseId(), true, name);
                    Network.sendToServer(packet);
                })
                .centerAligned()
                .complete();

        // Cancel button
        cancelButton = ECButton.Builder.start(this.f_96543_ / 2, this.f_96544_ - 25, 100, 20)
                .withLabel(I18n.getLabel("horse.sell.menu.button.cancel.label"))
                .withOnClick(() -> {
                    this.m_7379_();
                    // A declined response carries false and a null name.
                    ServerBoundHorseSellMenuResponse packet = new ServerBoundHorseSellMenuResponse(this.preSaleInfo.horseId(), false, null);
                    Network.sendToServer(packet);
                })
                .centerAligned()
                .complete();
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // These controls were never passed to m_142416_, so they are drawn here by hand, and only
        // those for the current stage are drawn.
        if (confirmedDetails) {
            this.nameBox.m_6305_(poseStack, mouseX, mouseY, partialTick);
            this.purchaseButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        } else {
            this.confirmDetailsButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
        this.cancelButton.m_6305_(poseStack, mouseX, mouseY, partialTick);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyPressed, int scanCode, int modifiers) {
        // Keys reach the name box only after confirmation; otherwise, or when the box does not
        // take the key, super gets it.
        if ((confirmedDetails && nameBox.m_7933_(keyPressed, scanCode, modifiers)))
            return true;
        return super.m_7933_(keyPressed, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char typed, int modifiers) {
        if ((confirmedDetails && nameBox.m_5534_(typed, modifiers)))
            return true;
        return super.m_5534_(typed, modifiers);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Each control is tried in turn, stopping at the first that accepts the click; the stage
        // checks match m_6305_, so hidden controls never take clicks, while cancel responds in
        // both stages.
        if (
                (!confirmedDetails && confirmDetailsButton.m_6375_(mouseX, mouseY, button)) ||
                (confirmedDetails && purchaseButton.m_6375_(mouseX, mouseY, button)) ||
                cancelButton.m_6375_(mouseX, mouseY, button) ||
                (confirmedDetails && nameBox.m_6375_(mouseX, mouseY, button))
        )
            return true;
        return super.m_6375_(mouseX, mouseY, button);
    }
}
