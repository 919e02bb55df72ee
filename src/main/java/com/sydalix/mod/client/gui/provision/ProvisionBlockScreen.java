/*
 * Shows a read-only screen describing a provision block. The static showInformation builds the
 * screen and passes it to Minecraft.m_91087_().m_91152_. m_7856_ adds two labelled fields filled
 * from the ProvisionBlockInformation held since construction. m_6305_ draws the title and then
 * delegates to the superclass.
 */
package com.sydalix.mod.client.gui.provision;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.provision.ProvisionBlockInformation;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class ProvisionBlockScreen extends Screen {
    private final ProvisionBlockInformation information;

    public static void showInformation(ProvisionBlockInformation information) {
        var screen = new ProvisionBlockScreen(information);
        Minecraft.m_91087_().m_91152_(screen);
    }

    protected ProvisionBlockScreen(ProvisionBlockInformation information) {
        // The title text comes from a localisation key and is passed through
        // ComponentUtil.buildColoredTextComponent before it reaches the superclass.
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("provision-container.menu.title")));
        this.information = information;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Both fields start 10 from the left, at y 35 and y 55, and are f_96543_ minus 20 wide.
        // For an f_96543_ of 320, each field is 300 wide.
        var name = ECField.Builder.start(10, 35, f_96543_ - 20)
                .withLabel(I18n.getLabel("provision-container.menu.field.name.label"))
                .withValue(information.name())
                .complete();
        m_142416_(name);

        var status = ECField.Builder.start(10, 55, f_96543_ - 20)
                .withLabel(I18n.getLabel("provision-container.menu.field.status.label"))
                .withValue(information.amountType().getTranslatedName())
                .complete();
        m_142416_(status);
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick) {
        m_7333_(pPoseStack);
        // m_7333_ runs first and super.m_6305_ runs last, so anything the superclass draws lands
        // on top of this title, which is placed at f_96543_ / 2 and 10 down.
        m_93215_(pPoseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        super.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
    }
}
