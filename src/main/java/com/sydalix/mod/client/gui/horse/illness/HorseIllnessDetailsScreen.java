/*
 * Shows one illness in detail as a column that scrolls with the mouse wheel. The column holds the
 * title, duration, description, optional notes and the medicine list. showScreen pushes the screen
 * onto the ScreenStack and m_7379_ pops it. Every field is rebuilt on each m_6305_ call from the
 * stored info, starting at 35 plus scroll. The unscrolled height reached is saved in totalHeight,
 * which m_6050_ reads to clamp the next scroll.
 */
package com.sydalix.mod.client.gui.horse.illness;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.horse.illness.HorseIllnessDetailsInfo;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;

public class HorseIllnessDetailsScreen extends Screen {

    private final HorseIllnessDetailsInfo horseIllnessDetailsInfo;

    public static void showScreen(HorseIllnessDetailsInfo horseIllnessDetailsInfo) {
        var screen = new HorseIllnessDetailsScreen(horseIllnessDetailsInfo);
        ScreenStack.getInstance().push(screen);
    }

    /**
     * Always 0 or negative. It is added to every y, so the content moves up as it grows more
     * negative.
     */
    private int scroll = 0;
    /**
     * Holds the content height measured by the last m_6305_ call; it stays 0 until the first frame
     * is drawn.
     */
    private int totalHeight = 0;

    private final String durationLabel = I18n.getLabel("illness.menu.duration.label");
    private final String noteLabel = I18n.getLabel("illness.menu.note.label");

    private HorseIllnessDetailsScreen(HorseIllnessDetailsInfo horseIllnessDetailsInfo) {
        super(ComponentUtil.buildColoredTextComponent(horseIllnessDetailsInfo.illnessName()));
        this.horseIllnessDetailsInfo = horseIllnessDetailsInfo;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        m_142416_(new BackButton(10, 10));
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);

        // The title also carries scroll, so it leaves the view together with the content.
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10 + scroll,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        int y = 35 + scroll;

        var durationField = ECField.Builder.start(10, y, f_96543_ - 20)
                .withLabel(durationLabel)
                .withValue(horseIllnessDetailsInfo.durationDisplay())
                .complete();

        durationField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        // The duration field takes a fixed 15-pixel row.
        y += 15;

        var illnessDescriptionLabel = ECMultiLineField.Builder.start()
                .withLabel(horseIllnessDetailsInfo.illnessDescription())
                .withWidth(f_96543_ - 20)
                .withPosition(10, y)
                .complete();

        illnessDescriptionLabel.render(poseStack);
        // Each multi-line section advances y by its measured height plus one standard line height
        // of spacing.
        y += illnessDescriptionLabel.getHeight() + GuiUtil.getStandardLineHeight();

        // Notes are optional: null skips both the header and the body. medicines() below is
        // dereferenced with isEmpty, so that list is expected to be non-null.
        if (horseIllnessDetailsInfo.notes() != null) {
            var medicineLabel = ECField.Builder.start(10, y, f_96543_ - 20)
                    .withLabel(noteLabel)
                    .complete();

            medicineLabel.m_6305_(poseStack, mouseX, mouseY, partialTick);
            y += GuiUtil.getStandardLineHeight();

            var notesLabel = ECMultiLineField.Builder.start()
                    .withLabel(horseIllnessDetailsInfo.notes())
                    .withWidth(f_96543_ - 20)
                    .withPosition(10, y)
                    .complete();

            notesLabel.render(poseStack);
            y += notesLabel.getHeight() + GuiUtil.getStandardLineHeight();
        }

        if (!horseIllnessDetailsInfo.medicines().isEmpty()) {
            var medicineLabel = ECField.Builder.start(10, y, f_96543_ - 20)
                    .withLabel(I18n.getLabel("illness.menu.medicine.header.label"))
                    .complete();

            medicineLabel.m_6305_(poseStack, mouseX, mouseY, partialTick);
            y += 15;

            // One row per medicine, prefixed with " - " and drawn in white, each one spaced line
            // height apart.
            for (var medicine : horseIllnessDetailsInfo.medicines()) {
                var label = ECField.Builder.start(10, y, f_96543_ - 20)
                        .withValue(" - " + medicine.medicineName())
                        .withValueColor(Argb.ARGB_WHITE)
                        .complete();

                label.m_6305_(poseStack, mouseX, mouseY, partialTick);
                y += GuiUtil.getSpacedLineHeight();
            }
        }
        y += 5;
        // Subtracting scroll gives the unscrolled content height, e.g. y 420 with scroll -60 gives
        // 480.
        totalHeight = y - scroll;
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // One unit of wheel delta moves 12 pixels. Positive deltas push the value toward 0, which
        // is the top limit.
        double newVal = this.scroll + scroll * 12;
        if (newVal > 0) {
            newVal = 0;
        } else {
            // Content may scroll until its end sits half a screen up, e.g. totalHeight 400 on
            // height 300 gives limit 260. When content is shorter than half the screen the limit
            // is 0, so it does not scroll.
            double limit = Math.max(0, totalHeight - (f_96544_ / 2.0) + 10);
            if (Math.abs(newVal) > limit) {
                newVal = -limit;
            }
        }

        this.scroll = (int) newVal;
        return false;
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
