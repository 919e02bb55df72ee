/*
 * Builds a fixed-layout card for one ChatTagItem. It stacks two labelled fields for name and tag,
 * a multi-line description and a button, placed top to bottom through dx and dy offsets. The
 * button label depends on whether the item is active, and a click hands the item back through the
 * caller's onSelect consumer. m_6305_ draws the four children in order, and onClick passes clicks
 * only to the button.
 */
package com.sydalix.mod.client.gui.chattag;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.chattag.ChatTagItem;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class ChatTagItemWidget extends ECWidget {
    private final ECField nameComponent;
    private final ECField textComponent;
    private final ECMultiLineField descriptionLabel;

    private final ECButton selectButton;

    protected ChatTagItemWidget(final int x, final int y, final int width, final ChatTagItem item,
                                final Consumer<ChatTagItem> onSelect) {
        // The widget height is fixed at 70 however many lines the description takes.
        super(x, y, width, 70);

        this.nameComponent = ECField.Builder.start(dx(0), dy(0), width)
                .withLabel(I18n.getLabel("chat-tags.menu.field.name"))
                .withValue(item.name())
                .complete();

        this.textComponent = ECField.Builder.start(dx(0), dy(15), width)
                .withLabel(I18n.getLabel("chat-tags.menu.field.tag"))
                .withValue(item.tag())
                .complete();

        this.descriptionLabel = ECMultiLineField.Builder.start()
                .withLabel(item.description())
                .withPosition(dx(0), dy(30))
                .withWidth(width)
                .complete();

        // Active items get the remove label and inactive ones the set label; the click always
        // passes the same item, so onSelect decides what the toggle does.
        final String buttonLabel = item.isActive()
                ? I18n.getLabel("chat-tags.menu.button.remove.label")
                : I18n.getLabel("chat-tags.menu.button.set.label");

        // The button's y depends on descriptionLabel's height, so the description must be built
        // first; e.g. a 20-pixel description puts the button at dy(50).
        this.selectButton = ECButton.Builder.start(dx(0), dy(30) + descriptionLabel.getHeight(), width, 15)
                .withLabel(buttonLabel)
                .withOnClick(() -> onSelect.accept(item))
                .complete();
    }

    @Override
    protected boolean onClick(final double mouseX, final double mouseY, final int action) {
        // Only the button reacts to clicks; the name, tag and description are display-only here.
        return selectButton.m_6375_(mouseX, mouseY, action);
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        nameComponent.m_6305_(poseStack, mouseX, mouseY, partialTick);
        textComponent.m_6305_(poseStack, mouseX, mouseY, partialTick);
        descriptionLabel.render(poseStack);
        selectButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
