/*
 * Shows two player settings, hiding chat during quests and showing the plot minimap, each as a
 * label beside a checkbox whose starting state comes from the PlayerSettingsDto given to
 * showScreen. m_7856_ builds the labels and checkboxes and registers only the checkboxes through
 * m_7787_. m_6305_ draws the background, the title, the labels and the checkboxes. A checkbox
 * click sends a ServerBoundPlayerSettingsUpdatePacket that carries only that checkbox's setting,
 * with null in the other slot.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.settings.PlayerSettingsDto;
import com.sydalix.mod.client.gui.components.ECCheckbox;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPlayerSettingsUpdatePacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class PlayerSettingsMenuScreen extends Screen {
    /**
     * Read only in m_7856_ to seed each checkbox. Clicks never write back to it, so it keeps the
     * values the screen was opened with.
     */
    private final PlayerSettingsDto playerSettingsDto;

    public static void showScreen(PlayerSettingsDto playerSettingsDto) {
        PlayerSettingsMenuScreen screen = new PlayerSettingsMenuScreen(playerSettingsDto);
        Minecraft.m_91087_().m_91152_(screen);
    }

    /**
     * All four widgets stay null until m_7856_ runs, and m_6305_ dereferences every one of them,
     * so rendering depends on m_7856_ having run first.
     */
    private ECMultiLineField questLabel = null;
    private ECCheckbox<Object> questCheckbox = null;
    private ECMultiLineField plotMinimapLabel = null;
    private ECCheckbox<Object> plotMinimapCheckbox = null;

    protected PlayerSettingsMenuScreen(PlayerSettingsDto playerSettingsDto) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("player-settings.menu.title")));
        this.playerSettingsDto = playerSettingsDto;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Each label and its checkbox share a row (y 25 for quests, y 45 for the minimap). Labels
        // start at x 20, while checkboxes sit at a fixed x 200 whatever the screen width.
        this.questLabel = ECMultiLineField.Builder
            .start()
                .withLabel(I18n.getLabel("player-settings.menu.setting.quests-hide-chat"))
                .withWidth(this.f_96543_ - 20)
                .withPosition(20, 25)
            .complete();

        this.questCheckbox = ECCheckbox.Builder
            .start(200, 25)
                .withText(I18n.getLabel("player-settings.menu.checkbox.enabled"))
                .withDefaultSelected(this.playerSettingsDto.hideChatDuringQuests())
                .withOnClick(this::onQuestCheckboxClick)
            .complete();

        this.plotMinimapLabel = ECMultiLineField.Builder
            .start()
            .withLabel(I18n.getLabel("player-settings.menu.setting.plots-show-minimap"))
            .withWidth(this.f_96543_ - 20)
            .withPosition(20, 45)
            .complete();

        this.plotMinimapCheckbox = ECCheckbox.Builder
            .start(200, 45)
            .withText(I18n.getLabel("player-settings.menu.checkbox.enabled"))
            .withDefaultSelected(this.playerSettingsDto.showPlotMinimap())
            .withOnClick(this::onPlotMinimapCheckboxClick)
            .complete();

        // The labels are not registered. m_6305_ draws them by hand and they receive no input.
        this.m_7787_(this.questCheckbox);
        this.m_7787_(this.plotMinimapCheckbox);
    }

    private void onQuestCheckboxClick(ECCheckbox<Object> c) {
        // The value is c.isSelected() as it reads when this handler runs. The minimap slot is
        // null, so the packet carries only the quest setting; the minimap handler mirrors this
        // with the slots swapped.
        ServerBoundPlayerSettingsUpdatePacket packet = new ServerBoundPlayerSettingsUpdatePacket(c.isSelected(), null);
        Network.sendToServer(packet);

        flipCheckbox(c);
    }

    private void onPlotMinimapCheckboxClick(ECCheckbox<Object> c) {
        ServerBoundPlayerSettingsUpdatePacket packet = new ServerBoundPlayerSettingsUpdatePacket(null, c.isSelected());
        Network.sendToServer(packet);

        flipCheckbox(c);
    }

    /**
     * Applies the box's current state again rather than inverting it: a selected box gets select()
     * and an unselected one gets deselect().
     */
    private void flipCheckbox(ECCheckbox<Object> c) {
        if(c.isSelected()) {
            c.select();
        } else {
            c.deselect();
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);

        // Draws f_96539_ centered at half the screen width, at y 10, in the primary title color.
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        this.questLabel.render(poseStack);
        this.plotMinimapLabel.render(poseStack);

        this.questCheckbox.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.plotMinimapCheckbox.m_6305_(poseStack, mouseX, mouseY, partialTick);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
