/*
 * One row of the horse access list: the player's in-game name on the left and a remove button on
 * the right that hands the row's player to the callback. The row's height is set to one spaced
 * line height after its children are built, and clicks go only to the button.
 */
package com.sydalix.mod.client.gui.horse.access;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class HorsePlayerAccessWidget extends ECWidget {
    private final ECField labelField;
    private final ECButton removeButton;

    protected HorsePlayerAccessWidget(int x, int y, int width, PlayerSimple entry, Consumer<PlayerSimple> onRemoveClick) {
        // Height starts at 0 and is fixed by setHeight once the children exist.
        super(x, y, width, 0);

        // The name field leaves 40 pixels free; the button is anchored at dx(width) and
        // right-aligned, so it fills that space.
        labelField = ECField.Builder.start(dx(0), dy(0), width - 40)
                .withLabel(entry.ign())
                .complete();

        removeButton = ECButton.Builder.start(dx(width), dy(0), 40, GuiUtil.getSpacedLineHeight())
                .withLabel(I18n.getLabel("horse.player-access.menu.button.remove-player.label"))
                .withOnClick(() -> onRemoveClick.accept(entry))
                .rightAligned()
                .complete();

        setHeight(GuiUtil.getSpacedLineHeight());
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        labelField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        removeButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Clicks on the name field are ignored; the result is whatever the button reports.
        return removeButton.m_6375_(mouseX, mouseY, action);
    }
}
