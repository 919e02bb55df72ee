/*
 * Shows the server rules in a scrolling list below a line saying whether the player has agreed,
 * with a close button near the top right. m_7856_ picks the agreement text from hasAgreed, adds
 * the close button, and adds a ServerRuleListWidget filling the screen below y 55 with 10-pixel
 * margins. m_6050_ hands wheel scrolling to that list first. m_6305_ draws the background, the
 * title and the agreement text, then calls super.m_6305_.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ServerRulesMenuScreen extends Screen {
    private final List<String> rules;
    private final boolean hasAgreed;

    public static void showScreen(List<String> rules, boolean hasAgreed) {
        ServerRulesMenuScreen screen = new ServerRulesMenuScreen(rules, hasAgreed);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private ECMultiLineField agreementLabel = null;
    /**
     * Stays null until m_7856_ runs, yet m_6050_ dereferences it.
     */
    private ServerRuleListWidget serverRuleListWidget = null;

    protected ServerRulesMenuScreen(List<String> rules, boolean hasAgreed) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("server-rules.menu.title")));
        this.rules = rules;
        this.hasAgreed = hasAgreed;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Agreement is fixed when the screen is built. Nothing on this screen changes it.
        String agreementText = hasAgreed ? I18n.getLabel("server-rules.menu.agreement.agreed") : I18n.getLabel("server-rules.menu.agreement.not-agreed");

        this.agreementLabel = ECMultiLineField.Builder
            .start()
                .withLabel(agreementText)
                .withWidth(this.f_96543_ - 20)
                .withPosition(this.f_96543_ / 2, 25)
                .centerAlign()
            .complete();

        // Placed 10 pixels in from the right edge with right alignment. Clicking it calls this
        // screen's m_7379_.
        ECButton closeButton = ECButton.Builder
            .start(this.f_96543_ - 10, 10, 80, 20)
                .withLabel(I18n.getLabel("server-rules.menu.button.close.label"))
                .withOnClick(this::m_7379_)
                .rightAligned()
            .complete();

        this.m_142416_(closeButton);

        // The list runs from y 55 to 10 pixels above the bottom. For example, a 240-tall screen
        // gives 240 − 65 = 175 pixels.
        this.serverRuleListWidget = new ServerRuleListWidget(10, 55, this.f_96543_ - 20, this.f_96544_ - 65, this.rules);
        this.m_142416_(this.serverRuleListWidget);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollDelta) {
        // The list's handler always returns false, so super.m_6050_ also runs for every wheel
        // event.
        return this.serverRuleListWidget.m_6050_(mouseX, mouseY, scrollDelta) || super.m_6050_(mouseX, mouseY, scrollDelta);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);

        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        this.agreementLabel.render(poseStack);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
