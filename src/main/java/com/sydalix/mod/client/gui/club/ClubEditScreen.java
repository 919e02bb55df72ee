/*
 * Edit form for a club's name and tag, filled in from the values passed to showScreen. It is
 * pushed onto ScreenStack, and m_7379_ calls back() after the base close. Save reads both text
 * fields at click time and sends them in a ServerBoundClubDetailsUpdatePacket. Save does not close
 * the screen, so the form stays open afterwards. A BackButton at 10, 10 is added before the form
 * widgets.
 */
package com.sydalix.mod.client.gui.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundClubDetailsUpdatePacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;

public class ClubEditScreen extends Screen {

    private final int clubId;
    private final String clubName;
    private final String clubTag;

    public static void showScreen(final int clubId, final String clubName, final String clubTag) {
        final ClubEditScreen screen = new ClubEditScreen(clubId, clubName, clubTag);
        ScreenStack.getInstance().push(screen);
    }

    private ClubEditScreen(final int clubId, final String clubName, final String clubTag) {
        // The club name is a format argument of the title label, so the title is fixed at
        // construction and does not follow edits typed into nameField.
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("club.edit.menu.title", clubName)));

        this.clubId = clubId;
        this.clubName = clubName;
        this.clubTag = clubTag;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        m_142416_(new BackButton(10, 10));

        // Locals are enough because only the save lambda reads them; each m_7856_ run builds fresh
        // fields from clubName and clubTag, so unsaved typing is lost when it runs again.
        final ECTextField nameField = ECTextField.Builder.start(30, 40, f_96543_ - 60)
                .withLabel(I18n.getLabel("club.edit.menu.field.name.label"))
                .withDefaultValue(clubName)
                .complete();

        final ECTextField tagField = ECTextField.Builder.start(30, 60, f_96543_ - 60)
                .withLabel(I18n.getLabel("club.edit.menu.field.tag.label"))
                .withDefaultValue(clubTag)
                .complete();

        final String saveButtonLabel = I18n.getLabel("club.edit.menu.button.save.label");
        // The button fits its label plus 20 pixels; e.g. a 40-pixel label gives a 60-pixel button,
        // centred at f_96543_ / 2.
        final int saveButtonWidth = GuiUtil.getStandardTextWidth(saveButtonLabel) + 20;

        final ECButton saveButton = ECButton.Builder.start(f_96543_ / 2, 80, saveButtonWidth, 20)
                .withLabel(saveButtonLabel)
                .withOnClick(() -> {
                    // Values are read at click time, not build time, so the packet carries
                    // whatever is typed then.
                    final String name = nameField.getValue();
                    final String tag = tagField.getValue();
                    final ServerBoundClubDetailsUpdatePacket packet = new ServerBoundClubDetailsUpdatePacket(name, tag);
                    Network.sendToServer(packet);
                }).centerAligned().complete();

        m_142416_(nameField);
        m_142416_(tagField);
        m_142416_(saveButton);
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        m_7333_(poseStack);
        // Draws f_96539_ centred at f_96543_ / 2, y 10, after m_7333_ and before the children.
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
