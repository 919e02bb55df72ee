/*
 * Form screen for requesting a new club. It has editable text fields for name and chat tag, a
 * read-only field showing the cost string passed in, and a confirm button. showScreen pushes the
 * screen onto ScreenStack, and m_7379_ pairs that push with ScreenStack.back(), including when
 * confirm closes it. Confirm reads both text fields at click time and sends them in a
 * ServerBoundClubCreateRequestPacket. Key and character input go to the name field first, then the
 * chat tag field, then the base screen.
 */
package com.sydalix.mod.client.gui.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundClubCreateRequestPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;

public class ClubCreateMenuScreen extends Screen {

    /**
     * The cost arrives as a ready string and is only displayed, never parsed.
     */
    private final String cost;
    /**
     * These are fields rather than locals because the key and character handlers and the confirm
     * lambda all read them; each m_7856_ run replaces them with new empty fields.
     */
    private ECTextField nameField;
    private ECTextField chatTagField;

    public static void showScreen(final String cost) {
        final ClubCreateMenuScreen screen = new ClubCreateMenuScreen(cost);
        ScreenStack.getInstance().push(screen);
    }

    private ClubCreateMenuScreen(final String cost) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("club.create.menu.title")));
        this.cost = cost;
    }

    @Override
    protected void m_7856_() {
        nameField = ECTextField.Builder.start(30, 45, f_96543_ - 60)
                .withLabel(I18n.getLabel("club.create.menu.field.name.label"))
                .complete();

        chatTagField = ECTextField.Builder.start(30, 65, f_96543_ - 60)
                .withLabel(I18n.getLabel("club.create.menu.field.chat-tag.label"))
                .complete();

        // Built with centerAligned at f_96543_ / 2, so the given x is the centre rather than the
        // left edge.
        final ECField costField = ECField.Builder.start(f_96543_ / 2, 85, f_96543_ - 60)
                .withLabel(I18n.getLabel("club.create.menu.field.cost.label"))
                .withValue(cost)
                .centerAligned()
                .complete();

        final String createButtonLabel = I18n.getLabel("club.create.menu.button.confirm.label");
        // The button fits its label plus 20 pixels of padding; e.g. a 50-pixel label gives a
        // 70-pixel button.
        final int createButtonWidth = GuiUtil.getStandardTextWidth(createButtonLabel) + 20;

        final ECButton confirmButton = ECButton.Builder.start(f_96543_ / 2, 105, createButtonWidth, 20)
                .withLabel(createButtonLabel)
                .withOnClick(() -> {
                    // m_7379_ runs before the values are read, which still works because the
                    // lambda reads this screen's nameField and chatTagField.
                    m_7379_();
                    final ServerBoundClubCreateRequestPacket packet = new ServerBoundClubCreateRequestPacket(nameField.getValue(), chatTagField.getValue());
                    Network.sendToServer(packet);
                }).centerAligned().complete();

        m_142416_(nameField);
        m_142416_(chatTagField);
        m_142416_(costField);
        m_142416_(confirmButton);
    }

    @Override
    public boolean m_7933_(final int keyPressed, final int scanCode, final int modifiers) {
        // Short-circuit order: once a field returns true, the later field and super never see the
        // key.
        return nameField.m_7933_(keyPressed, scanCode, modifiers)
                || chatTagField.m_7933_(keyPressed, scanCode, modifiers)
                || super.m_7933_(keyPressed, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(final char typed, final int modifiers) {
        // Characters follow the same order as keys, so a character consumed by nameField never
        // reaches chatTagField.
        return nameField.m_5534_(typed, modifiers)
                || chatTagField.m_5534_(typed, modifiers)
                || super.m_5534_(typed, modifiers);
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        m_7333_(poseStack);
        // The title is drawn centred at f_96543_ / 2, y 10, before super.m_6305_ draws the
        // children.
        m_93215_(poseStack, f_96547_, m_96636_(), f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // super.m_7379_ runs first, then the ScreenStack entry pushed in showScreen is popped.
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
