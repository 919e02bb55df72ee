/*
 * Draws one notification row: the hoursSince number at the row's left edge and the message wrapped
 * in a multi-line field 80 further right. Rendering also resizes the row to the message field's
 * height. A caller that needs the true height must therefore render first and read the height
 * afterwards. Clicks are ignored.
 */
package com.sydalix.mod.client.gui.notification;

import com.sydalix.core.player.notification.PlayerNotificationRecord;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.TextComponent;

public class PlayerNotificationWidget extends ECWidget {
    private final TextComponent daysUntilComponent;
    private final ECMultiLineField messageComponent;

    protected PlayerNotificationWidget(int x, int y, int width, int height, PlayerNotificationRecord notification) {
        super(x, y, width, height);
        // Holds the record's hoursSince value, turned into text by concatenation with an empty
        // string.
        this.daysUntilComponent = ComponentUtil.buildColoredTextComponent(notification.hoursSince() + "");
        this.messageComponent = ECMultiLineField.Builder.start()
                .withLabel(notification.message())
                .withWidth(width - 80)
                .complete();
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_93243_(poseStack, getFont(), daysUntilComponent, dx(0), dy(0), GuiConstants.COLOR_WHITE);
        messageComponent.position(dx(80), dy(0)).render(poseStack);
        // The height passed to the constructor is only a starting value and is overwritten on
        // every render.
        setHeight(messageComponent.getHeight());
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Returning false leaves the click unconsumed.
        return false;
    }
}
