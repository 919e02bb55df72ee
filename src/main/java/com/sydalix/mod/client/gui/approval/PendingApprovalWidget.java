/*
 * Lays out one pending approval as a vertical card: the requesting player's ign, the duration
 * text, the message in an ECMultiLineField, and an approve and a deny button side by side. The
 * constructor works out every vertical offset once and sets the card's height from the last row.
 * m_6305_ draws the parts at those offsets. Clicks are tested against the two buttons only, and
 * each button passes this card's item to its callback.
 */
package com.sydalix.mod.client.gui.approval;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.approval.PendingApprovalItem;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class PendingApprovalWidget extends ECWidget {

    private final ECField ignField;
    private final ECField durationField;
    private final ECMultiLineField messageLabel;
    private final int messageHeight;
    private final ECButton approveButton;
    private final ECButton denyButton;

    protected PendingApprovalWidget(int x, int y, int width, PendingApprovalItem item,
                                    Consumer<PendingApprovalItem> onApprove,
                                    Consumer<PendingApprovalItem> onDeny) {
        // The height starts at 0 because it depends on the message's height, which is only known
        // later; setHeight fixes it at the end.
        super(x, y, width, 0);

        int currentY = 5;

        ignField = ECField.Builder.start(dx(5), dy(currentY), width - 10)
                .withValue(item.fromPlayer().ign()).complete();

        currentY += 15;

        durationField = ECField.Builder.start(dx(5), dy(currentY), width - 10)
                .withValue(item.durationDisplay()).complete();

        currentY += 15;
        messageLabel = ECMultiLineField.Builder.start()
                .withLabel(item.message())
                .withWidth(width)
                .complete();
        // messageHeight holds the message's vertical offset, not its height: it is always 35 (5 +
        // 15 + 15), and m_6305_ uses it to place messageLabel.
        messageHeight = currentY;

        // Example: a message 30 tall puts the buttons at 35 + 30 + 5 = 70, and setHeight below
        // then makes the card 95 tall.
        currentY += messageLabel.getHeight() + 5;

        approveButton = ECButton.Builder.start(dx(5), dy(currentY), 120, 20)
                .withLabel(I18n.getLabel("pending-approval.menu.button.approve.label"))
                .withOnClick(() -> onApprove.accept(item))
                .complete();

        // The deny button starts at 130, which leaves a gap of 10 after the 120-wide approve
        // button.
        denyButton = ECButton.Builder.start(dx(130), dy(currentY), 120, 20)
                .withLabel(I18n.getLabel("pending-approval.menu.button.deny.label"))
                .withOnClick(() -> onDeny.accept(item))
                .complete();

        setHeight(currentY + 25);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // The || stops at the first button that takes the click, so at most one callback fires per
        // click.
        return approveButton.m_6375_(mouseX, mouseY, action) ||
                denyButton.m_6375_(mouseX, mouseY, action);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        ignField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        durationField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        messageLabel.position(dx(5), dy(messageHeight)).render(poseStack);
        approveButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        denyButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
