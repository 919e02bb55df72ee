/*
 * Shows a horse's welfare data and offers buttons that send server requests for more detailed
 * menus. showMenu pushes the screen onto ScreenStack. m_7856_ resolves the health icon, then calls
 * createLabels and createButtons in that order, sharing one AtomicInteger y cursor so the buttons
 * start 5 below the last label row. Rows and buttons backed by null or false data are skipped
 * without advancing the cursor, so later entries move up to close the gap. m_6305_ draws the title
 * and the health icon beneath the widgets, and m_7379_ pops the screen stack.
 */
package com.sydalix.mod.client.gui.horse;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.health.HorseHealth;
import com.sydalix.core.horse.information.HorseWelfareInformation;
import com.sydalix.mod.Resources;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECProgressBar;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseViewMenuInteractPacket;
import com.sydalix.mod.packet.ServerBoundPrescriptionListPageRequestPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HorseWelfareScreen extends Screen {
    /**
     * Its id goes into every button's packet; its name goes into the title.
     */
    private final HorseSimple horse;
    private final HorseWelfareInformation welfare;
    
    /* The icon displayed next to the title for the horse's health status */
    private ResourceLocation healthStatusIcon = null;

    /**
     * Shows the horse welfare menu for the given horse.
     * @param horse The horse to show the menu for.
     * @param welfare The welfare information for the horse.
     */
    public static void showMenu(HorseSimple horse, HorseWelfareInformation welfare) {
        // Pushing through ScreenStack, rather than only constructing the screen, is what lets
        // m_7379_ return to the previous screen.
        HorseWelfareScreen screen = new HorseWelfareScreen(horse, welfare);

        ScreenStack.getInstance().push(screen);
    }

    public HorseWelfareScreen(HorseSimple horse, HorseWelfareInformation welfare) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-information-menu.welfare.title", horse.name())));
        this.horse = horse;
        this.welfare = welfare;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The shared vertical cursor starts at 35, below the title and back button at y=10.
        var currentY = new AtomicInteger(35);
        // Resolved once here rather than on every frame; the field stays null until m_7856_ has
        // run.
        healthStatusIcon = getIconForHealthStatus(welfare.horseHealth());

        createLabels(currentY);

        // Add a bit of a gap
        currentY.addAndGet(5);

        // Buttons start from wherever the label rows ended, plus the 5 added just above.
        createButtons(currentY);
    }

    /**
     * The switch expression has no default, so it must cover every HorseHealth value; a null
     * status makes the switch throw NullPointerException.
     */
    private ResourceLocation getIconForHealthStatus(HorseHealth status) {
        return switch (status) {
            case GREEN -> Resources.getTextures().getGui().get("green-tick.png");
            case AMBER -> Resources.getTextures().getGui().get("warning_orange.png");
            case RED -> Resources.getTextures().getGui().get("warning_red.png");
        };
    }

    private void createLabels(AtomicInteger currentY) {
        // Tracks the widest bar label so that every bar can share one tab size later.
        int largestBarLabel = 0;
        // Declared outside the if blocks so the tab size can be set after all bars exist; it stays
        // null when the reading is absent.
        ECProgressBar fullnessBar = null;

        ECProgressBar hydrationBar = null;

        // A null fullness reading produces no bar and leaves the cursor unchanged.
        if (welfare.fullnessPercentage() != null) {
            // Bars span from x=10 to 10 short of the right edge, using the value as given; the
            // fill is green only above 10, so 10 is red and 11 is green.
            fullnessBar = ECProgressBar.Builder.start(10, currentY.get(), this.f_96543_ - 20)
                .withLabel(I18n.getLabel("horse-information-menu.welfare.field.fullness.label"))
                .withValue(welfare.fullnessPercentage())
                .withFilledColor(welfare.fullnessPercentage() > 10 ? Argb.ARGB_GREEN : Argb.ARGB_RED)
                .complete();
            m_142416_(fullnessBar);
            currentY.addAndGet(GuiUtil.getSpacedLineHeight());

            if (fullnessBar.getLabelWidth() > largestBarLabel) {
                largestBarLabel = fullnessBar.getLabelWidth();
            }
        }

        if (welfare.hydrationPercentage() != null) {
            hydrationBar = ECProgressBar.Builder.start(10, currentY.get(), this.f_96543_ - 20)
                .withLabel(I18n.getLabel("horse-information-menu.welfare.field.hydration.label"))
                .withValue(welfare.hydrationPercentage())
                .withFilledColor(welfare.hydrationPercentage() > 10 ? Argb.ARGB_GREEN : Argb.ARGB_RED)
                .complete();
            m_142416_(hydrationBar);
            currentY.addAndGet(GuiUtil.getSpacedLineHeight());

            if (hydrationBar.getLabelWidth() > largestBarLabel) {
                largestBarLabel = hydrationBar.getLabelWidth();
            }
        }

        // Hoof and general cleanliness bars are always added, unlike fullness and hydration.
        var hoofCleanBar = ECProgressBar.Builder.start(10, currentY.get(), this.f_96543_ - 20)
            .withLabel(I18n.getLabel("horse-information-menu.welfare.field.hoof-cleanliness.label"))
            .withValue(welfare.hoofCleanPercentage())
            .withFilledColor(welfare.hoofCleanPercentage() > 10 ? Argb.ARGB_GREEN : Argb.ARGB_RED)
            .complete();
        m_142416_(hoofCleanBar);
        currentY.addAndGet(GuiUtil.getSpacedLineHeight());

        if (hoofCleanBar.getLabelWidth() > largestBarLabel) {
            largestBarLabel = hoofCleanBar.getLabelWidth();
        }

        var cleanBar = ECProgressBar.Builder.start(10, currentY.get(), this.f_96543_ - 20)
            .withLabel(I18n.getLabel("horse-information-menu.welfare.field.cleanliness.label"))
            .withValue(welfare.cleanPercentage())
            .withFilledColor(welfare.cleanPercentage() > 10 ? Argb.ARGB_GREEN : Argb.ARGB_RED)
            .complete();
        m_142416_(cleanBar);
        currentY.addAndGet(GuiUtil.getSpacedLineHeight());

        if (cleanBar.getLabelWidth() > largestBarLabel) {
            largestBarLabel = cleanBar.getLabelWidth();
        }

        // All of the progress bars are going to line up perfectly, as they'll have the same horizontal size and tab size
        largestBarLabel += 5;

        // The tab size is applied only after every bar has been built, since the widest label is
        // unknown until then; labels 40, 52 and 48 give a tab of 57 after the 5-pixel gap.
        if (fullnessBar != null) {
            fullnessBar.setTabSize(largestBarLabel);
        }

        if (hydrationBar != null) {
            hydrationBar.setTabSize(largestBarLabel);
        }

        hoofCleanBar.setTabSize(largestBarLabel);
        cleanBar.setTabSize(largestBarLabel);

        // Blood type appears only when present; these text fields do not take part in the tab
        // alignment.
        if (welfare.bloodType() != null) {
            var bloodTypeField = ECField.Builder.start(10, currentY.get(), this.f_96543_ - 20)
                .withLabel(I18n.getLabel("horse-information-menu.welfare.field.blood-type.label"))
                .withValue(welfare.bloodType())
                .complete();
            m_142416_(bloodTypeField);
            currentY.addAndGet(GuiUtil.getSpacedLineHeight());
        }

        // Shows a localized yes or no, coloured green or red to match.
        var wormerField = ECField.Builder.start(10, currentY.get(), this.f_96543_ - 20)
            .withLabel(I18n.getLabel("horse-information-menu.welfare.field.wormer.label"))
            .withValue(welfare.wormerActive() ? I18n.getLabel("common.yes") : I18n.getLabel("common.no"))
            .withValueColor(welfare.wormerActive() ? Argb.ARGB_GREEN : Argb.ARGB_RED)
            .complete();
        m_142416_(wormerField);
        currentY.addAndGet(GuiUtil.getSpacedLineHeight());

        // Hoof length is shown as its value, with no colour threshold.
        var hoofLengthPercentage = ECField.Builder.start(10, currentY.get(), this.f_96543_ - 20)
            .withLabel(I18n.getLabel("horse-information-menu.welfare.field.hoof-length.label"))
            .withValue(welfare.hoofLengthPercentage())
            .complete();
        m_142416_(hoofLengthPercentage);
        currentY.addAndGet(GuiUtil.getSpacedLineHeight());

        var dailyCareField = ECField.Builder.start(10, currentY.get(), this.f_96543_ - 20)
            .withLabel(I18n.getLabel("horse-information-menu.welfare.field.daily-care.label"))
            .withValue(welfare.dailyCareComplete() ? I18n.getLabel("common.yes") : I18n.getLabel("common.no"))
            .withValueColor(welfare.dailyCareComplete() ? Argb.ARGB_GREEN : Argb.ARGB_RED)
            .complete();
        m_142416_(dailyCareField);
        currentY.addAndGet(GuiUtil.getSpacedLineHeight());

        // The in-heat row has no label, only its localized text as a green value, and it appears
        // only while the flag is set.
        if (welfare.inHeat()) {
            var inHeat = ECField.Builder.start(10, currentY.get(), this.f_96543_ - 20)
                .withValue(I18n.getLabel("horse-information-menu.welfare.field.in-heat.label"))
                .withValueColor(Argb.ARGB_GREEN)
                .complete();
            m_142416_(inHeat);
            currentY.addAndGet(GuiUtil.getSpacedLineHeight());
        }
    }

    @SuppressWarnings("MagicNumber")
    private void createButtons(AtomicInteger currentY) {
        // The back button is added here, after all the label widgets.
        m_142416_(new BackButton(10, 10));

        // Shared button geometry; each shown button advances the cursor by height plus spacing,
        // i.e. 23.
        int buttonWidth = 150;
        int buttonHeight = 20;
        int buttonSpacing = 3;
        int buttonSize = 20;

        // Every button starts at the horizontal midpoint of the screen.
        int xPosition = (this.f_96543_ / 2);

        // Illness, symptom, medicine and vitamin buttons appear only when their flag is true, so
        // later buttons move up 23 for each one hidden.
        if (welfare.hasIllnessesToShow()) {
            // Clicking sends the horse's id with an action string to the server; this screen
            // itself does not change on click. The literals 150 and 20 equal buttonWidth and
            // buttonHeight.
            var showIllnessesButton = ECButton.Builder.start(xPosition, currentY.get(), 150, 20)
                .withLabel(I18n.getLabel("horse-information-menu.welfare.button.view-illnesses"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundHorseViewMenuInteractPacket(horse.id(), "ILLNESSES")))
                .withIcon(Resources.getTextures().getGui().get("medical_case_button.png"), 20, 20)
                .centerAligned()
                .complete();
            m_142416_(showIllnessesButton);
            currentY.addAndGet(buttonHeight + buttonSpacing);
        }

        if (welfare.hasVisibleSymptoms()) {
            var showSymptomsButton = ECButton.Builder.start(xPosition, currentY.get(), buttonWidth, buttonHeight)
                .withLabel(I18n.getLabel("horse-information-menu.welfare.button.view-symptoms"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundHorseViewMenuInteractPacket(horse.id(), "SYMPTOMS")))
                .withIcon(Resources.getTextures().getGui().get("stethoscope_icon.png"), buttonSize, buttonSize)
                .centerAligned()
                .complete();
            m_142416_(showSymptomsButton);
            currentY.addAndGet(buttonHeight + buttonSpacing);
        }

        if (welfare.hasVisibleMedicines()) {
            var showMedicinesButton = ECButton.Builder.start(xPosition, currentY.get(), buttonWidth, buttonHeight)
                .withLabel(I18n.getLabel("horse-information-menu.welfare.button.view-medicine-records"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundHorseViewMenuInteractPacket(horse.id(), "MEDICINES")))
                .withIcon(Resources.getTextures().getGui().get("syringe_icon.png"), buttonSize, buttonSize)
                .centerAligned()
                .complete();
            m_142416_(showMedicinesButton);
            currentY.addAndGet(buttonHeight + buttonSpacing);
        }

        if (welfare.canViewVitamins()) {
            var showVitaminsButton = ECButton.Builder.start(xPosition, currentY.get(), buttonWidth, buttonHeight)
                .withLabel(I18n.getLabel("horse-information-menu.welfare.button.view-vitamins"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundHorseViewMenuInteractPacket(horse.id(), "VITAMINS")))
                .withIcon(Resources.getTextures().getGui().get("apple_icon.png"), buttonSize, buttonSize)
                .centerAligned()
                .complete();
            m_142416_(showVitaminsButton);
            currentY.addAndGet(buttonHeight + buttonSpacing);
        }

        // Always shown; it uses a different packet that requests page 1 of the prescription list
        // in ascending order.
        var showPrescriptionsButton = ECButton.Builder.start(xPosition, currentY.get(), buttonWidth, buttonHeight)
            .withLabel(I18n.getLabel("horse-information-menu.welfare.button.view-prescriptions"))
            .withOnClick(() -> Network.sendToServer(new ServerBoundPrescriptionListPageRequestPacket(horse.id(), 1, SortDirection.ASCENDING)))
            .withIcon(Resources.getTextures().getGui().get("medicine_icon.png"), buttonSize, buttonSize)
            .centerAligned()
            .complete();
        m_142416_(showPrescriptionsButton);
        currentY.addAndGet(buttonHeight + buttonSpacing);

        // Always shown; it requests the main work-needing-done view for this horse.
        var showWorkNeedingDoneButton = ECButton.Builder.start(xPosition, currentY.get(), buttonWidth, buttonHeight)
            .withLabel(I18n.getLabel("horse-information-menu.welfare.button.view-work-needing-done"))
            .withOnClick(() -> Network.sendToServer(new ServerBoundHorseViewMenuInteractPacket(horse.id(), "WORK_NEEDING_DONE_MAIN")))
            .withIcon(Resources.getTextures().getGui().get("briefcase_icon.png"), buttonSize, buttonSize)
            .centerAligned()
            .complete();
        m_142416_(showWorkNeedingDoneButton);
        currentY.addAndGet(buttonHeight + buttonSpacing);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Render the background
        this.m_7333_(poseStack);

        // The title is centred at half of f_96543_, on y=10.
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        // The health icon is drawn 20×20 at 30 in from the right edge, before super, so any
        // overlapping widget paints over it.
        GuiUtil.drawImage(poseStack, this.healthStatusIcon, this.f_96543_ - 30, 10, 20, 20);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();

        // Runs after super so the screen below on the stack is shown again.
        ScreenStack.getInstance().back();
    }
}
