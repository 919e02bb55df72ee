/*
 * Menu for a horse stud registry that stacks controls downward from y 35 in steps of 25. With both
 * a horse id and a status, status NONE gets a register button, while any other status shows the
 * status plus renew and remove buttons; if either is null only the view-register button appears.
 * Every button closes this screen with m_7379_ and then sends one server-bound packet, so what
 * opens next depends on the server's reply. The title is the localized menu title with the given
 * name filled in.
 */
package com.sydalix.mod.client.gui.studregister;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.stud.HorseStudRegisterSortOrder;
import com.sydalix.core.horse.stud.StudRegistrationStatus;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundStudRegistrationListOpenRequestPacket;
import com.sydalix.mod.packet.ServerBoundStudRegistrationRemovePacket;
import com.sydalix.mod.packet.ServerBoundStudRegistrationRenewPacket;
import com.sydalix.mod.packet.ServerBoundStudRegistrationRequestPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class HorseStudRegisterMenu extends Screen {
    /**
     * Boxed so null can mean no specific horse, while registryId is always required.
     */
    private final Integer horseId;
    private final int registryId;
    private final StudRegistrationStatus status;

    public static void showScreen(Integer horseId, int registryId, String name, StudRegistrationStatus status) {
        var screen = new HorseStudRegisterMenu(horseId, registryId, name, status);
        Minecraft.m_91087_().m_91152_(screen);
    }

    protected HorseStudRegisterMenu(Integer horseId, int registryId, String name, StudRegistrationStatus status) {
        super(
                ComponentUtil.buildColoredTextComponent(
                        I18n.getLabel("horse.stud-registry.menu.title", name)
                )
        );
        this.horseId = horseId;
        this.registryId = registryId;
        this.status = status;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        var y = 35;
        // If either value is null neither branch runs, y stays 35 and the view button takes the
        // top slot.
        if (horseId != null && status != null) { // a specific horse was given, display the appropriate buttons
            // With NONE the register button sits at y 35 and the view button at 60.
            if (status == StudRegistrationStatus.NONE) {
                var registerButton = ECButton.Builder.start(this.f_96543_ / 2, y, 100, 20)
                        .withLabel(I18n.getLabel("horse.stud-registry.menu.button.register-horse.label"))
                        .withOnClick(() -> {
                            // The screen closes before the request goes out; this packet carries
                            // both the horse and the registry to register it in.
                            m_7379_();
                            var packet = new ServerBoundStudRegistrationRequestPacket(horseId, registryId);
                            Network.sendToServer(packet);
                        }).centerAligned().complete();

                m_142416_(registerButton);
                y += 25;
            } else {
                // horse already has a registration, render the current status, renew button and remove registration button
                var registeredComponent =
                        ECField.Builder.start(this.f_96543_ / 2 - 50, y, 100)
                                .withLabel(I18n.getLabel("horse.stud-registry.menu.button.status.label"))
                                .withValue(status.getTranslatedName())
                                .complete();

                // The status field takes y 35, pushing renew to 60, remove to 85 and the view
                // button to 110.
                m_142416_(registeredComponent);
                y += 25;

                var renewButton = ECButton.Builder.start(this.f_96543_ / 2, y, 100, 20)
                        .withLabel(I18n.getLabel("horse.stud-registry.menu.button.renew-registration.label"))
                        .withOnClick(() -> {
                            m_7379_();
                            // Renew and remove send only the horse id, not registryId.
                            var packet = new ServerBoundStudRegistrationRenewPacket(horseId);
                            Network.sendToServer(packet);
                        })
                        .centerAligned()
                        .complete();

                m_142416_(renewButton);
                y += 25;

                var removeButton = ECButton.Builder.start(this.f_96543_ / 2, y, 100, 20)
                        .withLabel(I18n.getLabel("horse.stud-registry.menu.button.remove-registration.label"))
                        .withOnClick(() -> {
                            m_7379_();
                            var packet = new ServerBoundStudRegistrationRemovePacket(horseId);
                            Network.sendToServer(packet);
                        })
                        .centerAligned()
                        .complete();

                m_142416_(removeButton);
                y += 25;
            }
        }
        // bottom button to view the registry
        var viewRegisterButton = ECButton.Builder
                .start(this.f_96543_ / 2, y, 100, 20)
                .withLabel(I18n.getLabel("horse.stud-registry.menu.button.view-register.label"))
                .withOnClick(() -> {
                    m_7379_();
                    // Asks for registryId's entries in INITIAL_REGISTRATION order, ascending, with
                    // 1 as the last argument.
                    var packet = new ServerBoundStudRegistrationListOpenRequestPacket(
                            registryId,
                            HorseStudRegisterSortOrder.INITIAL_REGISTRATION,
                            SortDirection.ASCENDING,
                            1
                    );
                    Network.sendToServer(packet);
                })
                .centerAligned()
                .complete();

        // Added in every case, below whatever the status branch placed.
        m_142416_(viewRegisterButton);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        // centered header, 10 pixels from top
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // super draws the buttons and field registered with m_142416_ over the background and
        // title.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
