/*
 * Builds one illness card for a horse illness menu. The constructor stacks a name and duration
 * row, optional green notes, an optional diagnosis cost, the description, an optional diagnose or
 * prescribe button and a cure progress bar, adding each part's height to a running offset that
 * ends as the widget's height. Multi-line fields keep only their offset and are placed relative to
 * the widget each time m_6305_ paints; the other parts get fixed positions when built. Clicks go
 * to whichever button exists; outside diagnosis mode there are no buttons, and every click reports
 * the illness to onItemClick.
 */
package com.sydalix.mod.client.gui.horse.illness;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.information.HorseIllnessViewInformation;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECProgressBar;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class HorseIllnessWidget extends ECWidget {
    private final HorseIllnessViewInformation illness;
    private final Consumer<HorseIllnessViewInformation> onItemClick;
    private final ECField nameField;
    private final ECField hoursSinceContractedField;
    private final ECMultiLineField notesField;
    private final int notesYLevel;
    private final ECMultiLineField descriptionField;
    private final int descriptionYLevel;
    private final ECField diagnosisCostField;
    private final ECButton diagnoseButton;
    private final ECButton prescribeButton;
    private final boolean diagnosisMode;
    private final ECProgressBar cureProgress;

    protected HorseIllnessWidget(
            int x,
            int y,
            int width,
            HorseIllnessViewInformation illness,
            boolean diagnosisMode,
            Consumer<HorseIllnessViewInformation> onItemClick,
            Consumer<HorseIllnessViewInformation> onDiagnoseClick,
            Consumer<HorseIllnessViewInformation> onPrescribeClick
    ) {
        // Height starts at 0 because it is only known once every section is laid out, and
        // setHeight at the end replaces it.
        super(x, y, width, 0);

        this.illness = illness;
        this.diagnosisMode = diagnosisMode;
        this.onItemClick = onItemClick;

        // Running offset from the widget's top edge, starting with 5 of padding.
        var currentY = 5;

        // Create name and duration fields

        nameField = ECField.Builder.start(dx(5), dy(currentY), width - 10)
                .withValue(illness.illnessName())
                .complete();

        // Anchored 5 in from the right edge and right-aligned, so the duration shares the name's
        // row and ends where the name's row ends.
        hoursSinceContractedField = ECField.Builder.start(dx(width - 5), dy(currentY), width - 10)
                .withValue(illness.durationDisplay())
                .rightAligned()
                .complete();

        currentY += GuiUtil.getSpacedLineHeight();

        // Create the notes display

        if (illness.notes() != null) {
            // Built without a position, and notesYLevel records its offset so m_6305_ can place it
            // relative to the widget on each draw. It is 20 narrower than the widget but drawn at
            // offset 5.
            notesField = ECMultiLineField.Builder.start()
                    .withLabel(illness.notes())
                    .withWidth(width - 20)
                    .withColor(Argb.ARGB_MC_GREEN)
                    .complete();
            notesYLevel = currentY;

            currentY += notesField.getHeight();

            currentY += 5;
        } else {
            notesField = null;
            // This 0 is never read, because m_6305_ skips a null notesField.
            notesYLevel = 0;
        }

        // Create the diagnosis cost display

        if (illness.diagnosisCostDisplay() != null) {
            diagnosisCostField = ECField.Builder.start(dx(5), dy(currentY), width - 10)
                    .withLabel(I18n.getLabel("horse-illnesses.menu.field.diagnosis-cost.label"))
                    .withValue(illness.diagnosisCostDisplay())
                    .complete();

            // A fixed step of 15 for the single-line cost row, unlike the name row, which uses the
            // spaced line height.
            currentY += 15;
        } else {
            diagnosisCostField = null;
        }

        // Build the final description

        var descriptionMessage = illness.messageForTrainedPlayers() != null
                ? illness.messageForTrainedPlayers() + "\n\n" + illness.illnessDescription()
                : illness.illnessDescription();

        // Any text for trained players leads the description, separated by a blank line, so "A"
        // and "B" become "A\n\nB".
        descriptionField = ECMultiLineField.Builder.start()
                .withLabel(descriptionMessage)
                .withWidth(width - 10)
                .complete();
        descriptionYLevel = currentY;

        currentY += descriptionField.getHeight();

        // Create the appropriate buttons

        if (diagnosisMode) {
            // In diagnosis mode exactly one button exists: prescribe once the illness is
            // diagnosed, diagnose before that. Each lambda hands this illness to its consumer.
            if (illness.diagnosed()) {
                prescribeButton = ECButton.Builder.start(dx(5), dy(currentY), 90, 20)
                        .withLabel(I18n.getLabel("horse-illnesses.menu.button.prescribe.label"))
                        .withOnClick(() -> onPrescribeClick.accept(illness))
                        .complete();

                diagnoseButton = null;
            } else {
                diagnoseButton = ECButton.Builder.start(dx(5), dy(currentY), 90, 20)
                        .withLabel(I18n.getLabel("horse-illnesses.menu.button.diagnose.label"))
                        .withOnClick(() -> onDiagnoseClick.accept(illness))
                        .complete();

                prescribeButton = null;
            }

            // Both buttons are 20 high, so the offset steps by 20 whichever one was built.
            currentY += 20;
        } else {
            // With neither button present, onClick always falls through to onItemClick.
            diagnoseButton = null;
            prescribeButton = null;
        }

        // Create the progress bar

        cureProgress = ECProgressBar.Builder.start(dx(5), dy(currentY), 150)
                .withLabel(I18n.getLabel("horse-illnesses.menu.cure-progress.label"))
                .withValue((int) illness.curePercentage())
                .withFilledColor(Argb.ARGB_MC_AQUA)
                .complete();

        // The int cast on curePercentage truncates, so 67.9 shows as 67. Example: a line height of
        // 12, no notes or cost, a 30-high description, diagnosis mode and m_93694_ of 10 give
        // 5+12+30+20+10+5 = 82, then setHeight(87).
        currentY += cureProgress.m_93694_() + 5;

        // Update the height of the widget

        setHeight(currentY + 5);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Buttons are checked first, so a press that a button handles is not also reported as an
        // item click.
        if (diagnoseButton != null && diagnoseButton.m_6375_(mouseX, mouseY, action)) {
            return true;
        }

        if (prescribeButton != null && prescribeButton.m_6375_(mouseX, mouseY, action)) {
            return true;
        }

        if (!diagnosisMode) {
            onItemClick.accept(illness);
            return true;
        }

        // In diagnosis mode a click that misses the button is left unhandled.
        return false;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The backdrop covers f_93618_ by f_93619_ and turns a lighter grey while the pointer is
        // within it. It is drawn first so every part paints over it.
        if (isWithin(mouseX, mouseY)) {
            GuiUtil.drawFilledSquare(poseStack, dx(0), dy(0), f_93618_, f_93619_, new Argb(150, 200, 200, 200));
        } else {
            GuiUtil.drawFilledSquare(poseStack, dx(0), dy(0), f_93618_, f_93619_, new Argb(150, 150, 150, 150));
        }

        nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        hoursSinceContractedField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        if (notesField != null) {
            // Repositioned on every draw so the notes follow the widget's current origin.
            notesField.position(dx(5), dy(notesYLevel)).render(poseStack);
        }

        if (diagnosisCostField != null) {
            diagnosisCostField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }

        descriptionField.position(dx(5), dy(descriptionYLevel)).render(poseStack);

        if (diagnoseButton != null) {
            diagnoseButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }

        if (prescribeButton != null) {
            prescribeButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }

        cureProgress.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
