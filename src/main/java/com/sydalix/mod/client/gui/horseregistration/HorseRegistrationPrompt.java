/*
 * Prompt for registering a horse with one organization. It shows the price and description, a
 * show-name text field, a button that asks the server for a random show name, and a register
 * button that sends the horse id, organization id and typed name to the server. The static screen
 * field keeps the most recent prompt, so setShowName can write a name into its text field from
 * outside. It is opened with Minecraft.m_91087_().m_91152_ rather than through ScreenStack.
 */
package com.sydalix.mod.client.gui.horseregistration;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganizationSimple;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundConfirmHorseRegistrationPacket;
import com.sydalix.mod.packet.ServerBoundRequestRandomShowNameForRegistrationPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class HorseRegistrationPrompt extends Screen {

    /**
     * This is replaced on every showScreen call, so setShowName always targets the most recently
     * shown prompt.
     */
    private static HorseRegistrationPrompt screen = null;

    //static methods

    public static void showScreen(final int horseId, final HorseRegistrationOrganizationSimple organization) {
        screen = new HorseRegistrationPrompt(horseId, organization);
        Minecraft.m_91087_().m_91152_(screen);
    }

    public static void setShowName(final String showName) {
        // This needs showScreen to have been called and the prompt's m_7856_ to have run, since
        // both screen and showNameField start out null.
        screen.showNameField.setValue(showName);
    }

    private final int horseId;
    private final HorseRegistrationOrganizationSimple organization;

    private ECMultiLineField descriptionField = null;
    private ECTextField showNameField = null;

    private HorseRegistrationPrompt(final int horseId, final HorseRegistrationOrganizationSimple organization) {
        super(
                ComponentUtil.buildColoredTextComponent(organization.name())
        );
        this.horseId = horseId;
        this.organization = organization;
    }

    //------------------------------------------------------------------------
    //                              Initialize
    //------------------------------------------------------------------------

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // add fields
        final ECField priceField = ECField.Builder.start(f_96543_ / 2, 25, f_96543_)
                .withLabel(I18n.getLabel("horse.registration.prompt.price"))
                .withValue(organization.priceFormatted())
                .centerAligned()
                .complete();

        // add description

        descriptionField = ECMultiLineField.Builder
                .start()
                .withLabel(organization.description())
                .withWidth(f_96543_ - 20)
                .withPosition(f_96543_ / 2, 40)
                .centerAlign()
                .complete();

        // add show name field

        final int y = 40 + descriptionField.getHeight() + 10;

        // The text field and random button share row y. Worked example: with a 20-pixel
        // description, y = 40 + 20 + 10 = 70. The field covers x 10..220 and the random button
        // starts at 230, leaving a 10-pixel gap.
        showNameField = ECTextField.Builder.start(10, y, 210)
                .withLabel(I18n.getLabel("horse.registration.prompt.field.show-name.label"))
                .complete();

        // add random button

        final ECButton randomButton = ECButton.Builder
                .start(230, y, 70, 15)
                .withLabel(I18n.getLabel("horse.registration.prompt.button.random.label"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundRequestRandomShowNameForRegistrationPacket()))
                .complete();

        // add main register button

        final ECButton registerButton = ECButton.Builder
                .start(f_96543_ / 2, f_96544_ - 70, 150, 20)
                .withLabel(I18n.getLabel("horse.registration.prompt.button.register.label"))
                .withOnClick(() -> {
                    // The name is read when the button is clicked, not when the screen is built,
                    // so it includes whatever the player typed or setShowName wrote in the
                    // meantime.
                    final String showName = showNameField.getValue();

                    final ServerBoundConfirmHorseRegistrationPacket packet = new ServerBoundConfirmHorseRegistrationPacket(
                            horseId,
                            organization.id(),
                            showName
                    );

                    // Only the request is sent; the prompt stays open and nothing else on it
                    // changes in this handler.
                    Network.sendToServer(packet);
                })
                .centerAligned()
                .complete();


        // The description field is not among these additions; it is drawn by hand in m_6305_.
        m_142416_(priceField);
        m_142416_(showNameField);
        m_142416_(randomButton);
        m_142416_(registerButton);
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

        // descriptionField is null until m_7856_ runs, so this relies on m_7856_ having been
        // called before the first draw.
        descriptionField.render(poseStack);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
