/*
 * Builds a small player card from a PlayerSimple: an ECField with the in-game name, then a second
 * field with the nickname when the player has one, stacked top to bottom. The constructor lays out
 * the fields and resets the widget's height from the initial 60 to fit them. m_6305_ forwards to
 * each field that exists before calling the superclass. A click hands the player to the optional
 * callback.
 */
package com.sydalix.mod.client.gui.player;

import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class PlayerWidget extends ECWidget {

    private final PlayerSimple playerSimple;
    private final Consumer<PlayerSimple> onClick;
    private final ECField ignField;
    private final ECField nicknameField;

    public PlayerWidget(int x, int y, int width, PlayerSimple playerSimple) {
        // With no callback, onClick below returns false and the click goes unhandled.
        this(x, y, width, playerSimple, null);
    }

    public PlayerWidget(int x, int y, int width, PlayerSimple playerSimple, Consumer<PlayerSimple> onClick) {
        super(x, y, width, 60);
        this.playerSimple = playerSimple;
        this.onClick = onClick;

        // currentY is relative to the widget top, and each field adds its m_93694_ value plus a 5
        // pixel gap. With a value of 10, the final height is 15 for the name alone or 30 with a
        // nickname.
        int currentY = 0;
        ignField = ECField.Builder.start(dx(0), dy(currentY), width).withLabel(playerSimple.ign()).complete();
        currentY += ignField.m_93694_() + 5;

        if (playerSimple.hasNickname()) {
            nicknameField = ECField.Builder
                .start(dx(0), dy(currentY), width)
                .withLabel(playerSimple.nickname())
                .complete();
            currentY += nicknameField.m_93694_() + 5;
            setHeight(currentY);
        } else {
            // Stays null without a nickname, and m_6305_ checks for that.
            nicknameField = null;
        }

        // This height replaces the 60 passed to super, so the card is only as tall as its fields.
        setHeight(currentY);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        ignField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        if (nicknameField != null) {
            nicknameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        if (onClick != null) {
            onClick.accept(playerSimple);
            return true;
        }
        return false;
    }
}
