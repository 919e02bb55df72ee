/*
 * Lets the player tick any number of options and returns their ids to the server under the
 * prompt's uuid. Unlike the other prompts, the option widgets and select button are rebuilt inside
 * m_6305_ every frame, at positions shifted by scroll. The click handler sends clicks to the
 * widgets and button built in the latest frame. The selection lives only in ids, which onItemClick
 * toggles and each frame reads to mark widgets as selected. Closing by any route other than the
 * select button sends a response with a null list.
 */
package com.sydalix.mod.client.gui.prompt;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundMultiSelectOptionPromptResponsePacket;
import com.sydalix.mod.prompt.OptionPromptItemData;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MultiSelectOptionPromptScreen extends Screen {

    private final UUID uuid;
    private final String message;
    private final List<OptionPromptItemData> options;

    public static void showMultiSelectOptionPromptScreen(UUID uuid, String title, String message, List<OptionPromptItemData> options) {
        MultiSelectOptionPromptScreen prompt = new MultiSelectOptionPromptScreen(uuid, title, message, options);
        Minecraft.m_91087_().m_91152_(prompt);
    }

    /**
     * Chosen option ids in click order; toggling keeps each id in the list at most once.
     */
    private final List<Integer> ids = new LinkedList<>();
    private boolean sendCancel = true;
    private int scroll = 0;
    private int totalHeight = 0;
    private ECMultiLineField messageLabel = null;
    /**
     * Replaced every frame; mouse clicks go to this latest set.
     */
    private List<OptionItemWidget> widgets = new ArrayList<>(0);
    private ECButton button = null;

    public MultiSelectOptionPromptScreen(UUID uuid, String title, String message, List<OptionPromptItemData> options) {
        super(ComponentUtil.buildColoredTextComponent(title));
        this.uuid = uuid;
        this.message = message;
        this.options = options;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // A null message skips the label entirely, and m_6305_ checks the same condition before
        // using it.
        if (this.message != null) {
            messageLabel = ECMultiLineField.Builder.start()
                    .withLabel(this.message)
                    .withWidth(this.f_96543_ - 80)
                    .centerAlign()
                    .complete();
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);

        // The title moves with scroll, unlike in the other prompts.
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10 + this.scroll, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        int y = 25;

        if (this.message != null) {
            messageLabel.position(this.f_96543_ / 2, 25 + this.scroll).render(poseStack);
            y += this.messageLabel.getHeight();
        }

        y += 10;

        // Fits the widest label plus 10, so labels 120 and 150 wide give 160. With no options it
        // falls back to 180 + 10 = 190; it is then capped at f_96543_ minus 20 and centred.
        int widgetWidth = this.options.stream()
                .map(OptionPromptItemData::label)
                .map(GuiUtil::getStandardTextWidth)
                .max(Integer::compare)
                .orElse(180) + 10;

        widgetWidth = Math.min(widgetWidth, this.f_96543_ - 20);

        int x = this.f_96543_ / 2 - (widgetWidth / 2);

        List<OptionItemWidget> widgets = new ArrayList<>(0);
        for (OptionPromptItemData option : this.options) {
            // The selected state is read from ids each frame, so a toggle shows from the next
            // frame on.
            OptionItemWidget widget = new OptionItemWidget(x, y + scroll, widgetWidth, option, this::onItemClick, ids.contains(option.id()));
            widget.m_6305_(poseStack, mouseX, mouseY, partialTick);
            widgets.add(widget);
            y += widget.m_93694_() + 5;
        }

        this.widgets = widgets;
        y += 5;

        // Placed 5 below the last option and rebuilt each frame, like the widgets.
        button = ECButton.Builder.start(this.f_96543_ / 2, y + scroll, 100, 20)
                .withLabel(I18n.getLabel("prompt.multiselect.button.select.label"))
                .withOnClick(() -> {
                    // The flag must be cleared before m_7379_; otherwise the override would also
                    // send a null-list response ahead of the real one.
                    sendCancel = false;
                    m_7379_();
                    ServerBoundMultiSelectOptionPromptResponsePacket packet = new ServerBoundMultiSelectOptionPromptResponsePacket(uuid, ids);
                    Network.sendToServer(packet);
                })
                .centerAligned()
                .complete();

        button.m_6305_(poseStack, mouseX, mouseY, partialTick);

        // Counts 10 past the button's top rather than its full height; the scroll limit uses this
        // value.
        totalHeight = y + 10;

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    private void onItemClick(OptionPromptItemData item) {
        if (this.ids.contains(item.id())) {
            // Removes the id wherever it sits in the list.
            ids.removeIf(id -> id == item.id());
        } else {
            ids.add(item.id());
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int action) {
        // Options get first claim on a click, and the first one that handles it ends the search;
        // the button is asked only if none does, and the base class's handling is never consulted.
        for (OptionItemWidget widget : this.widgets) {
            if (widget.m_6375_(mouseX, mouseY, action)) return true;
        }

        return this.button.m_6375_(mouseX, mouseY, action);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // Uses the same clamp as the prescription list: 0 at the top, and at most totalHeight
        // minus half of f_96544_ plus 10 below it.
        double newVal = this.scroll + scroll * 12d;
        if (newVal > 0) {
            newVal = 0;
        } else {
            // Keep the last entries reachable without scrolling past the content
            double limit = Math.max(0, totalHeight - ((double) this.f_96544_ / 2) + 10);
            if (Math.abs(newVal) > limit) {
                newVal = -limit;
            }
        }
        this.scroll = (int) newVal;
        return false;
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        if (this.sendCancel) {
            // The null list sets this close apart from a select press, which always sends the ids
            // list, possibly empty.
            ServerBoundMultiSelectOptionPromptResponsePacket packet = new ServerBoundMultiSelectOptionPromptResponsePacket(this.uuid, null);
            Network.sendToServer(packet);
        }
    }
}
