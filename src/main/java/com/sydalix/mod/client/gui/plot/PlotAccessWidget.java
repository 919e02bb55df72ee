/*
 * Card for one plot access entry: two ECFields for the player's in-game name and access level,
 * above revoke and promote-owner buttons. The buttons are held as fields rather than added to a
 * screen, so this widget both forwards its m_6305_ to them and routes clicks to them itself. Each
 * button hands the same PlotAccessInfo to the callback supplied by the list screen.
 */
package com.sydalix.mod.client.gui.plot;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.plot.access.PlotAccessInfo;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class PlotAccessWidget extends ECWidget {

    private final ECField ignField;
    private final ECField accessLevelField;
    private final ECButton revokeButton;
    private final ECButton promoteOwnerButton;

    protected PlotAccessWidget(
        int x,
        int y,
        int width,
        PlotAccessInfo plotAccessInfo,
        Consumer<PlotAccessInfo> onRevokeClick,
        Consumer<PlotAccessInfo> onPromoteOwnerClick) {
        // Rows sit at offsets 0, 15, 30 and 50 from the widget top, and the last 15 pixel button
        // ends at 65, the height given here.
        super(x, y, width, 65);

        this.ignField = ECField.Builder.start(dx(0), dy(0), width)
            .withLabel(I18n.getLabel("plot.access-list.menu.field.ign.label"))
            .withValue(plotAccessInfo.player().ign())
            .complete();

        // Shows accessLevel().name() as it is, without an I18n lookup.
        this.accessLevelField = ECField.Builder.start(dx(0), dy(15), width)
            .withLabel(I18n.getLabel("plot.access-list.menu.field.level.label"))
            .withValue(plotAccessInfo.accessLevel().name())
            .complete();

        this.revokeButton = ECButton.Builder.start(dx(0), dy(30), width, 15)
            .withLabel(I18n.getLabel("plot.access-list.menu.button.revoke.label"))
            .withOnClick(() -> {
                onRevokeClick.accept(plotAccessInfo);
            }).complete();

        this.promoteOwnerButton = ECButton.Builder.start(dx(0), dy(50), width, 15)
            .withLabel(I18n.getLabel("plot.access-list.menu.button.promote-owner.label"))
            .withOnClick(() -> {
                onPromoteOwnerClick.accept(plotAccessInfo);
            }).complete();

    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // The click is offered to revoke first, and || stops there if revoke accepts it, so one
        // click triggers at most one action. If both return false, the click goes unhandled.
        return revokeButton.m_6375_(mouseX, mouseY, action) ||
            promoteOwnerButton.m_6375_(mouseX, mouseY, action);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        ignField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        accessLevelField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        revokeButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        promoteOwnerButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
