/*
 * Renders one quest menu entry: a title, an optional completion-percentage field for story groups,
 * a wrapped description, a status icon at the top right and, for single quests, a reward line. The
 * constructor works out the height from the same parts that m_6305_ draws, so the two must change
 * together. Only QuestStoryGroupMenuItem and QuestSingleMenuItem are accepted; any other type
 * throws in the constructor. Clicks pass the item to the callback unless it is a single quest that
 * cannot be started.
 */
package com.sydalix.mod.client.gui.quest;

import com.sydalix.common.Argb;
import com.sydalix.common.NumberFormatter;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.quest.menu.QuestMenuItem;
import com.sydalix.core.quest.menu.QuestSingleMenuItem;
import com.sydalix.core.quest.menu.QuestStoryGroupMenuItem;
import com.sydalix.mod.Resources;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;

public class QuestItemWidget extends ECWidget {
    private final QuestMenuItem questMenuItem;
    private final TextComponent titleComponent;
    private final ECMultiLineField descriptionLabel;
    private final ECField completionPercentageLabel;
    private final Consumer<QuestMenuItem> onClick;
    private static final ResourceLocation toolsIcon = Resources.getTextures().getGui().get("tools.png");
    private static final ResourceLocation greenTickIcon = Resources.getTextures().getGui().get("green-tick.png");

    public QuestItemWidget(int x, int y, int width, QuestMenuItem questMenuItem, Consumer<QuestMenuItem> onClick) {
        // The height starts at 0 and is set at the end, once every part has been measured.
        super(x, y, width, 0);
        this.questMenuItem = questMenuItem;
        this.onClick = onClick;

        titleComponent = ComponentUtil.buildColoredTextComponent(questMenuItem.getTitle());
        titleComponent.m_6270_(titleComponent.m_7383_().m_131162_(true));

        descriptionLabel = ECMultiLineField.Builder.start()
                .withLabel(questMenuItem.getDescription())
                .withWidth(width)
                .complete();

        // 15 pixels for the title line. For example, a group with a percentage and a 20-pixel
        // description ends at 15+15+20+5 = 55.
        int height = 15;
        if (questMenuItem instanceof QuestStoryGroupMenuItem questStoryGroupMenuItem) {
            if (questStoryGroupMenuItem.getCompletionPercentage() != null) {
                // The field is built only when the percentage is present, and it is placed just
                // below the title at offset 15.
                completionPercentageLabel = ECField.Builder.start(dx(0), dy(15), width)
                        .withLabel(I18n.getLabel("quest.menu.item.field.completion-percentage.label"))
                        .withValue(NumberFormatter.format2DP(questStoryGroupMenuItem.getCompletionPercentage()) + "%")
                        .complete();
                height += 15;
            } else {
                completionPercentageLabel = null;
            }
        } else if (questMenuItem instanceof QuestSingleMenuItem singleMenuItem) {
            completionPercentageLabel = null;
            // One standard line is reserved when there is a money reward or the xp reward is
            // positive. These are the same tests m_6305_ uses before drawing each reward.
            if (singleMenuItem.getMoneyReward() != null || singleMenuItem.getXpReward() > 0) {
                height += GuiUtil.getStandardLineHeight();
            }
        } else {
            throw new IllegalArgumentException(String.format("Invalid item type: %s", questMenuItem.getClass().getName()));
        }

        height += descriptionLabel.getHeight();
        // 5 pixels of bottom padding.
        setHeight(height + 5);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        if (isWithin(mouseX, mouseY)) {
            // The hover fill starts 2 pixels up and left of the widget and measures f_93618_ + 2
            // by f_93619_ + 2.
            GuiUtil.drawFilledSquare(poseStack, dx(-2), dy(-2), f_93618_ + 2, f_93619_ + 2, Argb.ARGB_WHITE.withTransparency(50));
        }

        int currentY = 0;
        m_93243_(poseStack, getFont(), titleComponent, dx(0), dy(currentY), GuiConstants.COLOR_WINDOW_TITLE_SECONDARY);
        currentY += 15;

        if (completionPercentageLabel != null) {
            // The field is repositioned on every draw from dx and dy, so it follows the widget
            // wherever the widget is placed.
            completionPercentageLabel.f_93620_ = dx(0);
            completionPercentageLabel.f_93621_ = dy(15);
            completionPercentageLabel.m_6305_(poseStack, mouseX, mouseY, partialTick);
            currentY += 15;
        }

        descriptionLabel.position(dx(0), dy(currentY)).render(poseStack);
        // Leaves a 4-pixel gap before the reward line.
        currentY += descriptionLabel.getHeight() + 4;

        // Icons are square, one standard line plus 2 on a side, and right-aligned at the top of
        // the widget.
        int iconSize = GuiUtil.getStandardLineHeight() + 2;
        if (questMenuItem instanceof QuestStoryGroupMenuItem groupMenuItem) {
            // A group shows the tick only when it has a percentage and that percentage is at least
            // 100.
            if (groupMenuItem.getCompletionPercentage() != null && groupMenuItem.getCompletionPercentage() >= 100d) {
                GuiUtil.drawImage(poseStack, greenTickIcon, dx(f_93618_ - iconSize), dy(0), iconSize, iconSize);
            }
        } else if (questMenuItem instanceof QuestSingleMenuItem singleMenuItem) {
            // isNotLive is checked first, so a quest that is not live shows the tools icon even
            // when it is completed.
            if (singleMenuItem.isNotLive()) {
                GuiUtil.drawImage(poseStack, toolsIcon, dx(f_93618_ - iconSize), dy(0), iconSize, iconSize);
            } else if (singleMenuItem.isCompleted()) {
                GuiUtil.drawImage(poseStack, greenTickIcon, dx(f_93618_ - iconSize), dy(0), iconSize, iconSize);
            }

            int rewardX = 0;
            if (singleMenuItem.getMoneyReward() != null) {
                m_93236_(poseStack, getFont(), singleMenuItem.getMoneyReward(), dx(rewardX), dy(currentY), GuiConstants.COLOR_GREEN);
                // The xp text starts 10 pixels after the measured width of the money text, or at 0
                // when there is no money reward.
                rewardX += getFont().m_92895_(singleMenuItem.getMoneyReward()) + 10;
            }

            if (singleMenuItem.getXpReward() > 0) {
                m_93236_(poseStack, getFont(), (singleMenuItem.getXpReward() + "xp"), dx(rewardX), dy(currentY), GuiConstants.COLOR_GREEN);
            }
        }
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        if (questMenuItem instanceof QuestSingleMenuItem singleMenuItem
                && (singleMenuItem.getStartElementId() == null || !singleMenuItem.isCanStart())) {
            return false; // Single quests without a start element or that cannot be started are not clickable
        }

        // Story groups are always passed on.
        onClick.accept(questMenuItem);
        return true;
    }
}
