/*
 * Shows one centred button per instruction, in the order the caller's list gives them. Clicking a
 * button closes the menu and sends the server the entity UUID, that instruction's type and whether
 * to switch it on. Each button's click handler captures its own instruction object.
 */
package com.sydalix.mod.client.gui.horse;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.instruction.HorseInstructionInfo;
import com.sydalix.core.horse.instruction.HorseInstructionState;
import com.sydalix.core.horse.instruction.HorseInstructionType;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseInstructionGivePacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class HorseInstructionMenuScreen extends Screen {
    /**
     * Hands the new screen to m_91152_ on the instance from Minecraft.m_91087_(), without using
     * ScreenStack.
     */
    public static void showScreen(UUID entityUuid, List<HorseInstructionInfo> instructions) {
        HorseInstructionMenuScreen screen = new HorseInstructionMenuScreen(entityUuid, instructions);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private final UUID entityUuid;

    private final List<HorseInstructionInfo> instructions;

    private HorseInstructionMenuScreen(UUID entityUuid, List<HorseInstructionInfo> instructions) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.instruction-give.menu.title")));
        this.entityUuid = entityUuid;
        this.instructions = instructions;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Buttons stack down from y 25, each 5 px below the previous one; with 20-high buttons
        // their tops fall at 25, 50, 75, and an empty list shows only the title.
        int y = 25;
        for (HorseInstructionInfo instruction : instructions) {
            // The label's measured width plus 10 keeps the text clear of the button edges; the
            // button is centred on half of f_96543_.
            int labelWidth = f_96547_.m_92895_(instruction.label()) + 10;

            // An inactive instruction is switched on, an active one switched off.
            ECButton button = ECButton.Builder.start(this.f_96543_ / 2, y, labelWidth, 20)
                    .withLabel(instruction.label())
                    .withOnClick(() -> sendAction(instruction.type(), instruction.state() == HorseInstructionState.INACTIVE))
                    .centerAligned()
                    .complete();

            this.m_142416_(button);
            y += button.m_93694_() + 5;
        }
    }

    /**
     * m_7379_ runs before the packet is sent, so the menu is closed whatever happens to the
     * request; true asks to switch the instruction on.
     */
    private void sendAction(HorseInstructionType instructionType, boolean action) {
        this.m_7379_();
        ServerBoundHorseInstructionGivePacket packet = new ServerBoundHorseInstructionGivePacket(entityUuid, instructionType, action);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        m_93215_(poseStack, this.f_96547_, this.m_96636_(), this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
