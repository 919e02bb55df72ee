/*
 * Lists a horse's conformation measurements as label and value fields under a centred title,
 * filling a left column and then a right one. showScreen sets the screen directly on the game
 * client rather than pushing it onto ScreenStack. m_7856_ builds one field per measurement and
 * registers it, so the inherited drawing in m_6305_ renders the fields without extra bookkeeping.
 */
package com.sydalix.mod.client.gui.horse.conformation;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.horse.conformation.HorseConformationMeasurementInfo;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class HorseConformationMeasurementScreen extends Screen {

    private final int horseId;
    private final List<HorseConformationMeasurementInfo> infoList;

    public static void showScreen(int horseId, List<HorseConformationMeasurementInfo> infoList) {
        HorseConformationMeasurementScreen screen = new HorseConformationMeasurementScreen(horseId, infoList);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private HorseConformationMeasurementScreen(int horseId, List<HorseConformationMeasurementInfo> infoList) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.conformation-measurement-menu.title")));
        this.horseId = horseId;
        this.infoList = infoList;
    }

    @Override
    protected void m_7856_() {

        super.m_7856_();

        int x = 10;
        int y = 25;
        // Each column gets half the width that remains after the two 10 margins; on a 400-wide
        // screen that is 190.
        int fieldWidth = (f_96543_ - (x * 2)) / 2;

        for (HorseConformationMeasurementInfo info : infoList) {

            ECField line = ECField.Builder.start(x, y, fieldWidth)
                .withLabel(info.name())
                .withValue(info.displayValue())
                .complete();
            m_142416_(line);

            // Each field sits one spaced line below the previous one.
            y += GuiUtil.getSpacedLineHeight();

            // Start right side column
            if (y >= (f_96544_ - 30)) {
                // The check runs after y has advanced, so the field that crosses the limit still
                // sits in the left column. With a height of 300 and a line height of 12, the limit
                // is 270 and the left column holds 21 fields before x moves to 210.
                y = 25;
                x = (f_96543_ / 2) + 10;
            }
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {

        // Background and title are drawn first, then the inherited drawing paints the registered
        // fields over them.
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, this.m_96636_(), this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
