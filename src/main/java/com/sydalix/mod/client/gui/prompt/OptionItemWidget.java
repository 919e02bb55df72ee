/*
 * Draws one clickable row of an option list: a centered label, an optional wrapped description
 * below it, and a background that lights up when the row is enabled and either selected or under
 * the mouse. The constructor fixes the height from the content, and a click passes the item to the
 * given consumer only while the row is enabled.
 */
package com.sydalix.mod.client.gui.prompt;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.prompt.OptionPromptItemData;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class OptionItemWidget extends ECWidget {

    private final OptionPromptItemData item;
    private final Consumer<OptionPromptItemData> onClick;
    private final boolean selected;
    private final ECField nameField;
    private ECMultiLineField descriptionLabel = null;
    private boolean enabled = true;

    protected OptionItemWidget(int x,
                               int y,
                               int width,
                               OptionPromptItemData item,
                               Consumer<OptionPromptItemData> onClick) {
        // Rows made with this constructor are never drawn as selected.
        this(x, y, width, item, onClick, false);
    }

    protected OptionItemWidget(int x,
                               int y,
                               int width,
                               OptionPromptItemData item,
                               Consumer<OptionPromptItemData> onClick,
                               boolean selected) {
        // Height starts at 0 and is set once the description's height is known.
        super(x, y, width, 0);
        this.item = item;
        this.onClick = onClick;
        this.selected = selected;
        this.nameField = ECField.Builder.start(dx(width / 2), dy(5), width)
                .withValue(item.label())
                .centerAligned()
                .complete();

        // 20 pixels cover the label line, and the description is drawn from dy(20), just below it;
        // a description 18 high gives a row 38 high.
        var height = 20;
        if (item.description() != null) {
            descriptionLabel = ECMultiLineField.Builder.start()
                    .withLabel(item.description())
                    .withWidth(width - 3)
                    .centerAlign()
                    .complete();
            height += descriptionLabel.getHeight();
        }
        setHeight(height);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The hover test uses the current mouse position, so the highlight follows the mouse each
        // frame; a disabled row is never highlighted, even when selected.
        if (enabled && (selected || isWithin(mouseX, mouseY))) {
            GuiUtil.drawFilledSquare(poseStack, dx(0), dy(0), f_93618_, f_93619_, new Argb(60, 220, 220, 220));
        } else {
            GuiUtil.drawFilledSquare(poseStack, dx(0), dy(0), f_93618_, f_93619_, new Argb(20, 150, 150, 150));
        }
        // The label color is set on every frame because enabled can change after construction.
        if (enabled) {
            nameField.setValueColor(Argb.ARGB_MC_AQUA);
        } else {
            nameField.setValueColor(Argb.ARGB_MC_GRAY);
        }
        nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        if (descriptionLabel != null) {
            // The description is repositioned every frame, centered at half the widget width.
            descriptionLabel
                    .position(dx(f_93618_ / 2), dy(20))
                    .render(poseStack);
        }
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        if (enabled) {
            onClick.accept(item);
        }
        // True is returned even while disabled, so a click on a disabled row is still reported as
        // handled.
        return true;
    }
}
