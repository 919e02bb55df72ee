/*
 * Collects a title, a description and an estimated price for starting work for a given player id,
 * and sends them in one packet. Unlike the other job screens, showScreen pushes onto the
 * ScreenStack instance, and the m_7379_ override calls ScreenStack.back() after the inherited
 * close. The start button sends only when all three fields hold text, and the price field is built
 * with NumberUtils.isNumeric as its filter.
 */
package com.sydalix.mod.client.gui.job;

import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundJobStartWorkPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;

public class JobStartWorkMenu extends Screen {

    public static void showScreen(int forPlayerId) {
        var screen = new JobStartWorkMenu(forPlayerId);
        ScreenStack.getInstance().push(screen);
    }

    /**
     * Not checked here; it is passed unchanged into ServerBoundJobStartWorkPacket.
     */
    private final int forPlayerId;

    private JobStartWorkMenu(int forPlayerId) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("job.start-work.menu.title")));
        this.forPlayerId = forPlayerId;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        var titleField = ECTextField.Builder.start(10, 35, f_96543_ - 20)
                .withLabel(I18n.getLabel("job.start-work.menu.field.title.label"))
                .withMaximumLength(60)
                .complete();
        m_142416_(titleField);

        var descriptionField = ECTextField.Builder.start(10, 55, f_96543_ - 20)
                .withLabel(I18n.getLabel("job.start-work.menu.field.description.label"))
                .complete();
        m_142416_(descriptionField);

        var estimatedPriceField = ECTextField.Builder.start(10, 75, f_96543_ - 20)
                .withLabel(I18n.getLabel("job.start-work.menu.field.estimated-price.label"))
                .withFilter(NumberUtils::isNumeric)
                .complete();
        m_142416_(estimatedPriceField);

        var startButton = ECButton.Builder.start(f_96543_ / 2, 100, 100, 20)
                .withLabel(I18n.getLabel("job.start-work.menu.button.start.label"))
                .withOnClick(() -> {
                    var title = titleField.getValue();
                    var description = descriptionField.getValue();
                    var priceString = estimatedPriceField.getValue();
                    // If any field is empty the method returns early, so nothing is sent and the
                    // screen stays open with the typed values.
                    if (title.isEmpty() || description.isEmpty() || priceString.isEmpty()) {
                        return;
                    }
                    // The text was entered through the isNumeric filter and is parsed directly;
                    // for example, "12.5" becomes 12.5.
                    var price = Double.parseDouble(priceString);
                    // super.m_7379_() calls the inherited method, not the override below, so
                    // ScreenStack.back() does not run on this path; the packet is sent after the
                    // close call.
                    super.m_7379_();
                    var packet = new ServerBoundJobStartWorkPacket(forPlayerId, title, description, price);
                    Network.sendToServer(packet);
                })
                .centerAligned()
                .complete();
        m_142416_(startButton);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(
                poseStack,
                f_96547_,
                f_96539_,
                f_96543_ / 2,
                10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY
        );
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Runs after the inherited close, for every close that goes through this override.
        ScreenStack.getInstance().back();
    }
}
