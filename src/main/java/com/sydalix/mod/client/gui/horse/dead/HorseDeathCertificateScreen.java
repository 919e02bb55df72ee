/*
 * Shows a read-only death certificate for one horse. The title carries the horse's name, and
 * centred fields list the owner, the optional show name, the death time and the cause of death.
 * showScreen is the only entry point because the constructor is private. Rows sit at fixed heights
 * of 50, 70, 90 and 110, so a missing show name leaves an empty slot instead of moving the rows
 * below it up.
 */
package com.sydalix.mod.client.gui.horse.dead;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.horse.dead.HorseDeathCertificate;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class HorseDeathCertificateScreen extends Screen {

    public static void showScreen(HorseDeathCertificate certificate) {
        HorseDeathCertificateScreen screen = new HorseDeathCertificateScreen(certificate);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private final HorseDeathCertificate certificate;

    private HorseDeathCertificateScreen(HorseDeathCertificate certificate) {
        // The translated title takes the horse name as its argument and is passed through
        // ComponentUtil to build the colored title component.
        super(ComponentUtil.buildColoredTextComponent(
            I18n.getLabel("horse.death-certificate.menu.title", certificate.horseName())));
        this.certificate = certificate;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Each field is anchored at the horizontal centre, given the full screen width and marked
        // centre-aligned; the owner is shown by its ign value.
        ECField ownerField = ECField.Builder.start(this.f_96543_ / 2, 50, f_96543_)
            .withLabel(I18n.getLabel("horse.death-certificate.menu.field.owner.label"))
            .withValue(certificate.owner().ign())
            .centerAligned()
            .complete();
        this.m_142416_(ownerField);

        // The show name is the only optional row; when it is null, no widget is added for it.
        if (certificate.horseShowName() != null) {
            ECField showNameField = ECField.Builder.start(this.f_96543_ / 2, 70, f_96543_)
                .withLabel(I18n.getLabel("horse.death-certificate.menu.field.show-name.label"))
                .withValue(certificate.horseShowName())
                .centerAligned()
                .complete();
            this.m_142416_(showNameField);
        }

        // Stays at 90 whether or not the show-name row exists, so the spacing is the same on every
        // certificate.
        ECField deathTimeField = ECField.Builder.start(this.f_96543_ / 2, 90, f_96543_)
            .withLabel(I18n.getLabel("horse.death-certificate.menu.field.death-time.label"))
            .withValue(certificate.deathTime())
            .centerAligned()
            .complete();
        this.m_142416_(deathTimeField);

        ECField causeOfDeathField = ECField.Builder.start(this.f_96543_ / 2, 110, f_96543_)
            .withLabel(I18n.getLabel("horse.death-certificate.menu.field.cause-of-death.label"))
            .withValue(certificate.causeOfDeath())
            .centerAligned()
            .complete();
        this.m_142416_(causeOfDeathField);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The title is drawn here, centred at y 10, before super draws the added field widgets.
        this.m_7333_(poseStack);
        this.m_93215_(poseStack, this.f_96547_, this.m_96636_(), this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
