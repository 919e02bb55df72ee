/*
 * Shows one registration organization for a horse: its description at the top, then either the
 * horse's existing registration or a button to register it. showMenu pushes the screen on
 * ScreenStack, and closing pops it. m_7856_ builds everything from the
 * HorseRegistrationOrganizationInfo passed in. The multi-line description is kept in a field and
 * drawn by hand in m_6305_, while all other components are added with m_142416_. Registering only
 * sends a packet with the horse and organization ids, and the click handler itself changes nothing
 * on this screen.
 */
package com.sydalix.mod.client.gui.horseregistration;

import com.sydalix.common.DateFormatter;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundRegisterHorseWithOrganizationPacket;
import com.sydalix.mod.registration.HorseRegistrationOrganizationInfo;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HorseRegistrationOrganizationMenu extends Screen {

    public static void showMenu(final HorseRegistrationOrganizationInfo info) {
        final HorseRegistrationOrganizationMenu screen = new HorseRegistrationOrganizationMenu(info);
        ScreenStack.getInstance().push(screen);
    }

    private final HorseRegistrationOrganizationInfo info;

    /**
     * This stays null until m_7856_ runs, and m_6305_ dereferences it, so rendering relies on
     * m_7856_ having been called first.
     */
    private ECMultiLineField descriptionLabel = null;

    private HorseRegistrationOrganizationMenu(final HorseRegistrationOrganizationInfo info) {
        super(
                ComponentUtil.buildColoredTextComponent(
                        I18n.getLabel("horse.registration-office.menu.title", info.organization().name())
                )
        );
        this.info = info;
    }

    //------------------------------------------------------------------------
    //                              Initialize
    //------------------------------------------------------------------------

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int y = 30;

        // The description is centred on f_96543_/2 and given width f_96543_-20, so with f_96543_ =
        // 400 it spans 10..390.
        descriptionLabel = ECMultiLineField.Builder
                .start()
                .withLabel(info.organization().description())
                .withWidth(f_96543_ - 20)
                .withPosition(f_96543_ / 2, y)
                .centerAlign()
                .complete();

        // Fields start one standard line below the description, however tall it turned out. For
        // example, a 30-pixel description with a 10-pixel standard line puts the first field at
        // y=70.
        y += descriptionLabel.getHeight() + GuiUtil.getStandardLineHeight();

        // hasRegistration picks the branch. The registration number, show name, registered date
        // and registering player's ign are read only when it is true; otherwise only the register
        // button is shown.
        if (info.hasRegistration()) {
            final ECField registrationNumberLabel = ECField.Builder
                    .start(10, y, f_96543_ - 20)
                    .withLabel(I18n.getLabel("horse.registration-office.menu.field.registration-number.label"))
                    .withValue(info.registrationNumber())
                    .complete();

            m_142416_(registrationNumberLabel);
            y += GuiUtil.getSpacedLineHeight();

            final ECField showNameLabel = ECField.Builder
                    .start(10, y, f_96543_ - 20)
                    .withLabel(I18n.getLabel("horse.registration-office.menu.field.show-name.label"))
                    .withValue(info.showName())
                    .complete();

            m_142416_(showNameLabel);
            y += GuiUtil.getSpacedLineHeight();

            final ECField dateLabel = ECField.Builder
                    .start(10, y, f_96543_ - 20)
                    .withLabel(I18n.getLabel("horse.registration-office.menu.field.registered-date.label"))
                    .withValue(DateFormatter.formatDateFull(info.registrationDate()))
                    .complete();

            m_142416_(dateLabel);
            y += GuiUtil.getSpacedLineHeight();

            final ECField registeredByPlayerLabel = ECField.Builder
                    .start(10, y, f_96543_ - 20)
                    .withLabel(I18n.getLabel("horse.registration-office.menu.field.registered-by-player.label"))
                    .withValue(info.registeredByPlayer().ign())
                    .complete();

            // The last field does not advance y, since nothing is placed below it.
            m_142416_(registeredByPlayerLabel);
        } else {
            //no registration, add register button
            final ECButton registerButton = ECButton.Builder
                    .start(f_96543_ / 2, y ,100, 20)
                    .withLabel(I18n.getLabel("horse.registration-office.menu.button.register.label"))
                    .withOnClick(() -> {
                        // The register button is centred on f_96543_/2 at the y reached after the
                        // description. The packet carries info.horseId() and the organization id
                        // from the same info the screen was built with.
                        Network.sendToServer(
                                new ServerBoundRegisterHorseWithOrganizationPacket(info.horseId(), info.organization().id())
                        );
                    })
                    .centerAligned()
                    .complete();

            m_142416_(registerButton);
        }
    }

    //------------------------------------------------------------------------
    //                                 Render
    //------------------------------------------------------------------------

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        this.m_7333_(poseStack);

        m_93215_(
                poseStack,
                f_96547_,
                f_96539_,
                f_96543_ / 2,
                10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY
        );

        descriptionLabel.render(poseStack);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    //------------------------------------------------------------------------
    //                                  End
    //------------------------------------------------------------------------

    @Override
    public void m_7379_() {
        super.m_7379_();
        // ScreenStack.back() runs only after super.m_7379_ has finished.
        ScreenStack.getInstance().back();
    }
}
