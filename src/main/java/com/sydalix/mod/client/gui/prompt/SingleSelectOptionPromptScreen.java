/*
 * Shows a scrollable list of options and sends the chosen option's id to the server, or null when
 * the screen closes without a choice. The render method lays out the title, an optional message
 * and one OptionItemWidget per option, shifts them all by scroll, and rebuilds the widget list on
 * every frame. Mouse clicks go to the widgets from the last frame, scrolling is clamped against
 * totalHeight from that frame, and the option rows stay disabled for the first two seconds after
 * the screen object is created.
 */
package com.sydalix.mod.client.gui.prompt;

import com.sydalix.common.util.DateUtils;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundSingleSelectOptionPromptResponsePacket;
import com.sydalix.mod.prompt.OptionPromptItemData;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SingleSelectOptionPromptScreen extends Screen {

    public static void showSingleSelectOptionPromptScreen(UUID uuid, String title, String message, List<OptionPromptItemData> options) {
        SingleSelectOptionPromptScreen prompt = new SingleSelectOptionPromptScreen(uuid, title, message, options);
        Minecraft.m_91087_().m_91152_(prompt);
    }

    private final UUID uuid;
    private final String message;
    private final List<OptionPromptItemData> options;
    /**
     * Cleared by onItemClick before closing, so m_7379_ sends the null response only when no
     * option was chosen.
     */
    private boolean sendCancel = true;
    /**
     * Zero or negative; added to every y position, so content moves up as it grows more negative.
     */
    private int scroll = 0;
    /**
     * Content height measured in the last render without the scroll offset, used to bound
     * scrolling.
     */
    private int totalHeight = 0;
    private ECMultiLineField messageLabel = null;

    private List<OptionItemWidget> widgets = new ArrayList<>(0);

    /**
     * Set when the object is created, which starts the two-second delay checked in
     * shouldButtonsEnable.
     */
    private long showTime = System.currentTimeMillis();

    public SingleSelectOptionPromptScreen(UUID uuid, String title, String message, List<OptionPromptItemData> options) {
        super(ComponentUtil.buildColoredTextComponent(title));
        this.uuid = uuid;
        this.message = message;
        this.options = options;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // messageLabel is built only when a message exists, and render checks message the same way
        // before using it.
        if (message != null) {
            this.messageLabel = ECMultiLineField.Builder.start()
                    .withLabel(message)
                    .withWidth(f_96543_ - 80)
                    .centerAlign()
                    .complete();
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10 + scroll, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // Layout example: a message 30 high puts the first option at 25 + 30 + 10 = 65, before
        // scroll is added.
        int y = 25;
        if (message != null) {
            messageLabel
                    .position(f_96543_ / 2, 25 + scroll)
                    .render(poseStack);
            y += messageLabel.getHeight();
        }
        y += 10;

        // Fits the widest label plus 10, or 190 when there are no options; labels 60 and 100 wide
        // give 110, and the result is then capped at the screen width minus 20.
        var widgetWidth = options.stream()
                .map(OptionPromptItemData::label)
                .map(GuiUtil::getStandardTextWidth)
                .max(Integer::compare)
                .orElse(180) + 10;
        widgetWidth = Math.min(widgetWidth, f_96543_ - 20);
        var x = f_96543_ / 2 - (widgetWidth / 2);

        // Widgets are rebuilt each frame so their positions follow scroll and their enabled state
        // follows the delay; this list then replaces the one m_6375_ uses.
        List<OptionItemWidget> widgets = new ArrayList<>(0);
        var enableButtons = shouldButtonsEnable();
        for (var option : options) {
            var widget = new OptionItemWidget(
                    x,
                    y + scroll,
                    widgetWidth,
                    option,
                    this::onItemClick
            );
            widget.setEnabled(enableButtons);
            widget.m_6305_(poseStack, mouseX, mouseY, partialTick);
            widgets.add(widget);
            // Each row is followed by a 5 pixel gap.
            y += widget.m_93694_() + 5;
        }
        this.widgets = widgets;

        totalHeight = y + 10;
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    private boolean shouldButtonsEnable() {
        // Until two seconds have passed, rows render disabled and their clicks are ignored.
        return DateUtils.durationSince(showTime).toSeconds() >= 2;
    }

    private void onItemClick(OptionPromptItemData item) {
        // Must be cleared before m_7379_ runs; otherwise a null response would be sent ahead of
        // the chosen id.
        this.sendCancel = false;
        m_7379_();
        var packet = new ServerBoundSingleSelectOptionPromptResponsePacket(uuid, item.id());
        Network.sendToServer(packet);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The first widget reporting the click as handled stops the loop.
        for (var widget : widgets) {
            if (widget.m_6375_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Each unit of delta moves the content 12 pixels, and scroll is kept between -limit and 0.
        // Example: totalHeight 300 with f_96544_ at 240 gives limit 300 - 120 + 10 = 190, so
        // content can move up at most 190 pixels.
        var newVal = scroll + (delta * 12);
        if (newVal > 0) {
            newVal = 0;
        } else {
            var limit = Math.max(0, totalHeight - (f_96544_ / 2.0) + 10);
            if (Math.abs(newVal) > limit) {
                newVal = -limit;
            }
        }
        // The cast drops any fraction toward zero.
        scroll = (int) newVal;
        // Returns false even after scrolling.
        return false;
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Still true only when the screen closes without an option being clicked.
        if (sendCancel) {
            var packet = new ServerBoundSingleSelectOptionPromptResponsePacket(uuid, null);
            Network.sendToServer(packet);
        }
    }
}
