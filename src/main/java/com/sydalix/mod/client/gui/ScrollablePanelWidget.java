/*
 * Base for a vertically scrolling list: subclasses supply getItems, and each render stacks the
 * items from the panel top, shifted by a non-positive scroll offset. Rendering also records
 * totalHeight, which the wheel handler, the click handler and the scrollbar read, so their bounds
 * come from the previous frame. When content is taller than the panel, the panel draws a 5-pixel
 * thumb at the right edge and up and down arrows that move the offset by 20 pixels. The wheel
 * moves it by 12 pixels per unit. An optional label fills an empty list.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.Argb;
import com.sydalix.mod.Resources;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public abstract class ScrollablePanelWidget<T extends ECWidget> extends ECWidget {
    private static final ResourceLocation ARROW_UP = Resources.getTextures().getGui().get("arrow_up.png");
    private static final ResourceLocation ARROW_DOWN = Resources.getTextures().getGui().get("arrow_down.png");

    /**
     * Pixel offset added to each item's y. 0 shows the top, and more negative values move content
     * up.
     */
    private int scroll = 0;
    /**
     * Sum of item heights plus the spacing after each item, measured during the last m_6305_. It
     * is 0 until the first render.
     */
    private int totalHeight = 0;

    private final ECButton scrollUpButton;
    private final ECButton scrollDownButton;

    protected ScrollablePanelWidget(int x, int y, int width, int height) {
        super(x, y, width, height);

        // The arrows are 15×15 and anchored at the panel's right edge. Their y is reset on every
        // render anyway.
        this.scrollUpButton = ECButton.Builder
            .start(dx(width), dy(0), 15, 15)
                .withIcon(ARROW_UP, 15, 15)
                .withOnClick(this::scrollUp)
                .withButtonColor(Argb.ARGB_WHITE)
                .withDefaultTransparency(0)
                .withHoverTransparency(50)
                .rightAligned()
            .complete();

        this.scrollDownButton = ECButton.Builder
            .start(dx(width), dy(height - 15), 15, 15)
                .withIcon(ARROW_DOWN, 15, 15)
                .withOnClick(this::scrollDown)
                .withButtonColor(Argb.ARGB_WHITE)
                .withDefaultTransparency(0)
                .withHoverTransparency(50)
                .rightAligned()
            .complete();
    }

    protected int getUsableWidth() {
        // Leaves 20 pixels on the right for the arrows and the scroll thumb.
        return this.f_93618_ - 20;
    }

    private void scrollUp() {
        this.scroll += 20;

        if(this.scroll > 0) {
            this.scroll = 0;
        }
    }

    private void scrollDown() {
        // Not clamped here. m_6305_ stops drawing the down arrow once abs(scroll) exceeds
        // totalHeight.
        this.scroll -= 20;
    }

    protected abstract List<T> getItems();

    public int getSpacing() {
        return 5;
    }

    protected String getEmptyListLabel() {
        return null;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        int currentY = 0;

        List<T> items = getItems();

        if(items.isEmpty()) {
            String emptyListLabel = getEmptyListLabel();

            if(emptyListLabel != null) {
                // Built anew on every frame, centered 10 pixels left of the panel's midpoint.
                ECField label = ECField.Builder
                    .start(dx(this.f_93618_ / 2) - 10, dy(this.f_93619_ / 2), this.f_93618_)
                        .withLabel(getEmptyListLabel())
                        .centerAligned()
                    .complete();

                label.m_6305_(poseStack, mouseX, mouseY, partialTick);
            }
        } else {
            for (T widget : getItems()) {
                // Item y positions are recomputed each frame from a running total. For example,
                // with spacing 5 and heights 30 and 20, the items sit at offsets 0 and 35, and
                // totalHeight becomes 60.
                widget.f_93621_ = dy(currentY + scroll);
                widget.m_6305_(poseStack, mouseX, mouseY, partialTick);

                currentY += (widget.m_93694_() + getSpacing());
            }
        }

        this.totalHeight = currentY;

        // The scroll controls appear only when content overflows. For example, a 100-tall panel
        // with totalHeight 160 gives limit 60.
        int limit = this.totalHeight - this.f_93619_;
        if (limit > 0) {
            int totalScrollHeight = this.f_93619_ - 20;
            // The thumb's y is (height − 20) × |scroll| / totalHeight. For example, height 100,
            // scroll −40 and totalHeight 160 give 80 × 0.25 = 20.
            GuiUtil.drawFilledSquare(poseStack, dx(this.f_93618_ - 5), dy((int) (totalScrollHeight * getTotalScrollPercentage())), 5, 20, Argb.ARGB_WHITE);

            if (this.scroll < 0) {
                this.scrollUpButton.f_93621_ = dy(0);
                this.scrollUpButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
            }

            if (Math.abs(this.scroll) <= this.totalHeight) {
                this.scrollDownButton.f_93621_ = dy(this.f_93619_ - 15);
                this.scrollDownButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
            }
        }
    }

    /**
     * Only called when limit > 0, which makes totalHeight positive, so the division is never by
     * zero.
     */
    private float getTotalScrollPercentage() {
        return ((float) Math.abs(this.scroll)) / ((float) this.totalHeight);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // The arrows take clicks only when the last measured content overflows. Otherwise items
        // are tried in list order, and the first to accept the click ends the search.
        if (this.totalHeight - this.f_93619_ > 0 && (this.scrollUpButton.m_6375_(mouseX, mouseY, action) || this.scrollDownButton.m_6375_(mouseX, mouseY, action))) {
            return true;
        }

        for (T widget : getItems()) {
            if (widget.m_6375_(mouseX, mouseY, action)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // Positive deltas scroll toward the top. For example, with totalHeight 160, height 100,
        // scroll −50 and delta −2, newVal is −74, which is clamped to −60.
        double newVal = this.scroll + (scroll * 12);

        if (newVal > 0) {
            newVal = 0;
        } else {
            int limit = this.totalHeight - this.f_93619_;

            // When content fits, scrolling down leaves the offset unchanged. At an exact fit,
            // limit 0 clamps the offset to 0.
            if (limit < 0) {
                return false;
            }

            if (Math.abs(newVal) > limit) {
                newVal = -limit;
            }
        }

        this.scroll = (int) newVal;

        // Returns false on every path, even after scrolling, so callers such as
        // ServerRulesMenuScreen go on to their own super handler.
        return false;
    }
}
