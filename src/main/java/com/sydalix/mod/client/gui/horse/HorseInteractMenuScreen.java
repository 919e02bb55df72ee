/*
 * Offers four fixed horse interactions (MOUNT, TAP_NOSE, SCRATCH, TACK) as centred buttons.
 * Choosing one closes the menu and sends the selected action, together with the entity UUID, to
 * the server.
 */
package com.sydalix.mod.client.gui.horse;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.horse.interact.HorseInteractAction;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseInteractMenuSelectPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Menu of the interactions available for a horse.
 */
public class HorseInteractMenuScreen extends Screen {

    public static void showScreen(UUID entityUuid) {
        HorseInteractMenuScreen screen = new HorseInteractMenuScreen(entityUuid);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private final UUID entityUuid;

    private HorseInteractMenuScreen(UUID entityUuid) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.interact-menu.title")));
        this.entityUuid = entityUuid;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Buttons sit at y 30, 60, 90 and 120, 30 px apart, so each 20-high button leaves a 10 px
        // gap; another action would take the next slot, 150.
        this.m_142416_(buildButton(30, HorseInteractAction.MOUNT));
        this.m_142416_(buildButton(60, HorseInteractAction.TAP_NOSE));
        this.m_142416_(buildButton(90, HorseInteractAction.SCRATCH));
        this.m_142416_(buildButton(120, HorseInteractAction.TACK));
    }

    /**
     * The label comes from getTranslatedName, so the button width (label width plus 10) follows
     * the current language; the button is centred on half of f_96543_.
     */
    private ECButton buildButton(int y, HorseInteractAction action) {
        String label = action.getTranslatedName();
        int labelWidth = f_96547_.m_92895_(label) + 10;
        return ECButton.Builder.start(this.f_96543_ / 2, y, labelWidth, 20)
                .withLabel(label)
                .withOnClick(() -> this.sendAction(action))
                .centerAligned()
                .complete();
    }

    /**
     * The menu is closed through m_7379_ first and the action is then sent unchanged; nothing here
     * checks whether it applies to the horse.
     */
    private void sendAction(HorseInteractAction action) {
        this.m_7379_();
        ServerBoundHorseInteractMenuSelectPacket packet = new ServerBoundHorseInteractMenuSelectPacket(entityUuid, action);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        m_93215_(poseStack, this.f_96547_, this.m_96636_(), this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
