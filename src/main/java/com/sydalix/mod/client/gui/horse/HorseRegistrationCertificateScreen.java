/*
 * Displays a horse's registration certificate as a vertically scrollable screen opened and closed
 * through ScreenStack. The constructor resolves the translated gender and the two formatted dates
 * once, m_7856_ builds the organization and show name components, and m_6305_ lays out the symbol,
 * those names and seven labelled ECField rows along a running y offset shifted by scroll. m_6305_
 * stores the final y in totalHeight, which m_6050_ reads to clamp scroll, so the clamp only
 * reflects content after at least one m_6305_ call. m_7379_ steps back through ScreenStack.
 */
package com.sydalix.mod.client.gui.horse;

import com.sydalix.common.DateFormatter;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.registration.HorseRegistrationCertificateDetails;
import com.sydalix.mod.Resources;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;

public class HorseRegistrationCertificateScreen extends Screen {
    /**
     * Shows the horse registration certificate screen
     * @param details The details of the horse
     */
    public static void showScreen(HorseRegistrationCertificateDetails details) {
        // The constructor is private, so this is the only entry point in this class; the screen is
        // pushed onto ScreenStack, and m_7379_ calls back() to leave it.
        HorseRegistrationCertificateScreen screen = new HorseRegistrationCertificateScreen(details);
        ScreenStack.getInstance().push(screen);
    }

    private final ResourceLocation certificateSymbol = Resources.getTextures().getGui().get("certificate_symbol.png");

    private final HorseRegistrationCertificateDetails details;

    /**
     * Offset added to every scrolled y; m_6050_ keeps it at or below zero, so content can only
     * move up from its starting place.
     */
    private int scroll = 0;
    /**
     * Unscrolled y just past the last field, rewritten on each m_6305_ call; it stays zero until
     * the first one, which leaves a limit of zero and so no scrolling.
     */
    private int totalHeight = 0;

    /**
     * Both stay null until m_7856_ runs, and m_6305_ passes them straight to m_93215_, so m_7856_
     * must run before the first m_6305_ call.
     */
    private TextComponent organizationNameComponent = null;
    private TextComponent horseShowNameComponent = null;

    // All the field values here - should not be changed.
    private final String registrationNumberLabel = I18n.getLabel("horse.registration-certificate.menu.field.registration-number.label");
    private final String currentOwnerLabel = I18n.getLabel("horse.registration-certificate.menu.field.current-owner.label");
    private final String genderLabel = I18n.getLabel("horse.registration-certificate.menu.field.gender.label");
    private final String genderValueLabel;
    private final String dateOfBirthLabel = I18n.getLabel("horse.registration-certificate.menu.field.date-of-birth.label");
    private final String dateOfBirthValue;
    private final String registeredDateLabel = I18n.getLabel("horse.registration-certificate.menu.field.registration-date.label");
    private final String registeredDateValue;
    private final String registeredByLabel = I18n.getLabel("horse.registration-certificate.menu.field.registered-by.label");
    private final String breedLabel = I18n.getLabel("horse.registration-certificate.menu.field.breed.label");

    private HorseRegistrationCertificateScreen(HorseRegistrationCertificateDetails details) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.registration-certificate.menu.title")));
        this.details = details;
        // Resolved once here rather than each frame; details, its gender and both dates are
        // dereferenced, so a null details throws during construction.
        genderValueLabel = details.gender().getTranslatedName();
        dateOfBirthValue = DateFormatter.formatDateFull(details.dateOfBirth());
        registeredDateValue = DateFormatter.formatDateFull(details.registrationDate());
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.organizationNameComponent = ComponentUtil.buildColoredTextComponent(details.organization().name());
        this.horseShowNameComponent = ComponentUtil.buildColoredTextComponent(details.showName());
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        // The title is drawn at a fixed y of 10 with no scroll added, so it stays put while
        // everything else moves.
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        GuiUtil.drawImage(poseStack, certificateSymbol, 20, 10 + scroll, 30, 30);
        // Layout cursor in unscrolled coordinates; scroll is added only when positioning, so
        // totalHeight does not depend on the current scroll.
        int y = 30;
        m_93215_(poseStack, this.f_96547_, organizationNameComponent, this.f_96543_ / 2, y + scroll, GuiConstants.COLOR_WHITE);
        y += GuiUtil.getSpacedLineHeight();
        m_93215_(poseStack, this.f_96547_, horseShowNameComponent, this.f_96543_ / 2, y + scroll, GuiConstants.COLOR_WHITE);
        y += GuiUtil.getSpacedLineHeight();
        // The second increment leaves a blank line between the show name and the first field.
        y += GuiUtil.getSpacedLineHeight();
        // Fields are rebuilt every frame at x 20 with width f_96543_ - 40, and each one advances y
        // by its own m_93694_ value, so rows stack one after another.
        ECField registrationNumberField = ECField.Builder.start(20, y + scroll, this.f_96543_ - 40)
                .withLabel(registrationNumberLabel)
                .withValue(details.registrationNumber())
                .complete();
        registrationNumberField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        y += registrationNumberField.m_93694_();
        ECField currentOwnerField = ECField.Builder.start(20, y + scroll, this.f_96543_ - 40)
                .withLabel(currentOwnerLabel)
                .withValue(details.currentOwner().ign())
                .complete();
        currentOwnerField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        y += currentOwnerField.m_93694_();
        ECField genderField = ECField.Builder.start(20, y + scroll, this.f_96543_ - 40)
                .withLabel(genderLabel)
                .withValue(genderValueLabel)
                .complete();
        genderField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        y += genderField.m_93694_();
        ECField dateOfBirthField = ECField.Builder.start(20, y + scroll, this.f_96543_ - 40)
                .withLabel(dateOfBirthLabel)
                .withValue(dateOfBirthValue)
                .complete();
        dateOfBirthField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        y += dateOfBirthField.m_93694_();
        ECField registeredDateField = ECField.Builder.start(20, y + scroll, this.f_96543_ - 40)
                .withLabel(registeredDateLabel)
                .withValue(registeredDateValue)
                .complete();
        registeredDateField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        y += registeredDateField.m_93694_();
        ECField registeredByField = ECField.Builder.start(20, y + scroll, this.f_96543_ - 40)
                .withLabel(registeredByLabel)
                .withValue(details.registeredByPlayer().ign())
                .complete();
        registeredByField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        y += registeredByField.m_93694_();
        ECField breedField = ECField.Builder.start(20, y + scroll, this.f_96543_ - 40)
                .withLabel(breedLabel)
                .withValue(details.breed())
                .complete();
        breedField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        y += breedField.m_93694_();
        // Recorded for m_6050_; it is the unscrolled bottom of the breed field.
        this.totalHeight = y;
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double deltaY) {
        // Each deltaY unit moves the content 12 units, so deltaY -1 from scroll 0 gives -12;
        // positive deltaY moves scroll back toward zero.
        double newVal = this.scroll + (deltaY * 12);
        // Capped at zero so the content cannot move below its starting position.
        if (newVal > 0)
            newVal = 0;
        else {
            // Lowest allowed offset. For example, with totalHeight 200 and a screen height of 240
            // the limit is 200 - 120 + 10 = 90, so scroll stops at -90. If the content is short
            // the limit is 0, so it does not scroll.
            double limit = Math.max(0, this.totalHeight - ((double) this.f_96544_ / 2) + 10);
            if (Math.abs(newVal) > limit)
                newVal = -limit;
        }
        // The cast truncates toward zero, so -90.5 becomes -90.
        this.scroll = (int) newVal;
        // Returns false even after scrolling, so the event is reported as not handled.
        return false;
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // After super's handling, returns to the previous ScreenStack entry.
        ScreenStack.getInstance().back();
    }
}
