/*
 * Shows one player search result as up to four stacked ECFields. The in-game name is always
 * present; the nickname, a green online marker and a green starred marker appear only when each
 * applies. Fields are placed 15 pixels apart in the order they are created, so a missing one
 * leaves no gap. m_6305_ forwards to every field that exists, and any click passes the whole
 * PlayerSearchItem to the callback supplied by the owning screen.
 */
package com.sydalix.mod.client.gui.playersearch;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.player.search.PlayerSearchItem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class PlayerSearchItemWidget extends ECWidget {

    private final PlayerSearchItem playerSearchItem;
    private final Consumer<PlayerSearchItem> onClick;

    private final ECField ignField;
    private final ECField nicknameField;
    private final ECField onlineField;
    private final ECField starredField;

    public PlayerSearchItemWidget(int x, int y, int width, PlayerSearchItem player, Consumer<PlayerSearchItem> onClick) {
        super(x, y, width, 60);
        this.playerSearchItem = player;
        this.onClick = onClick;

        // fieldY is relative to the widget top. For example, an online, starred player without a
        // nickname gets the name at 0, online at 15 and starred at 30.
        int fieldY = 0;
        this.ignField = ECField.Builder
            .start(dx(0), dy(fieldY), width)
            .withValue(player.player().ign())
            .complete();
        fieldY += 15;

        if (player.player().hasNickname()) {
            nicknameField = ECField.Builder
                .start(dx(0), dy(fieldY), width)
                .withValue(player.player().nickname())
                .complete();
            fieldY += 15;
        } else {
            // Fields that don't apply stay null, and m_6305_ skips them.
            nicknameField = null;
        }

        if (player.player().online()) {
            onlineField = ECField.Builder
                .start(dx(0), dy(fieldY), width)
                .withValue(I18n.getLabel("prompt.player-search.menu.item.field.online.label"))
                .withValueColor(Argb.ARGB_GREEN)
                .complete();
            fieldY += 15;
        } else {
            onlineField = null;
        }

        // This is the last field, so fieldY is not advanced, and the widget keeps the fixed height
        // of 60 passed to super whatever fields are shown.
        if (player.starredBySearchingPlayer()) {
            starredField = ECField.Builder
                .start(dx(0), dy(fieldY), width)
                .withValue(I18n.getLabel("prompt.player-search.menu.item.field.starred.label"))
                .withValueColor(Argb.ARGB_GREEN)
                .complete();
        } else {
            starredField = null;
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        ignField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        if (nicknameField != null) {
            nicknameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
        if (onlineField != null) {
            onlineField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
        if (starredField != null) {
            starredField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // onClick must be non-null here, since it is called without a check, and every click is
        // reported as handled.
        onClick.accept(playerSearchItem);
        return true;
    }

}
