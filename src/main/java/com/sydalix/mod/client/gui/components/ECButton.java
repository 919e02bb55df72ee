/*
 * Clickable rectangle that draws a translucent fill, a centred ECField label and an optional icon,
 * and runs a Runnable when clicked unless disabled. The public short constructor and the Builder
 * both end in the private constructor. That constructor shifts the stored x by alignment, so the
 * given x can be a left, centre or right anchor. Each frame the fill uses hoverTransparency while
 * the pointer is inside an enabled button and defaultTransparency otherwise, and the label's
 * f_93621_ is recomputed before drawing.
 */
package com.sydalix.mod.client.gui.components;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.gui.GuiUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public class ECButton extends ECWidget {

    private final ECField textField;
    private final Runnable onClick;
    private final Argb buttonColor;
    private final boolean disabled;

    private final ResourceLocation icon;
    private final int iconWidth;
    private final int iconHeight;

    private final int defaultTransparency;
    private final int hoverTransparency;

    public ECButton(int x, int y, int width, int height, String text, Runnable onClick) {
        // These defaults match the Builder field defaults, so both creation paths give the same
        // button for the same size, text and action.
        this(x, y, width, height, text, Argb.ARGB_AQUA, Argb.ARGB_WHITE, false, onClick, ECAlignment.LEFT, null, 0, 0, 30, 100);
    }

    private ECButton(int x, int y, int width, int height, String label, Argb labelColor, Argb buttonColor, boolean disabled, Runnable onClick, ECAlignment alignment, ResourceLocation icon, int iconWidth, int iconHeight, int defaultTransparency, int hoverTransparency) {
        super(x, y, width, height);
        this.onClick = onClick;
        this.buttonColor = buttonColor;
        this.disabled = disabled;
        this.icon = icon;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;

        // Determine X pos based on alignment
        this.f_93620_ = determineXForAlignment(x, width, alignment);

        // The label is a centre-aligned ECField anchored at half the button width and raised by
        // half a spaced line height so the text sits mid-height. The width - 10 leaves padding,
        // and disabled buttons force the gray label color.
        var textFieldBuilder = ECField.Builder.start(
            this.dx(width / 2),
            this.dy(height / 2 - GuiUtil.getSpacedLineHeight() / 2),
            width - 10 // Padding with text and side of button
        )
            .withValue(label)
            .withValueColor(disabled ? Argb.ARGB_MC_GRAY : labelColor)
            .centerAligned();

        this.textField = textFieldBuilder.complete();
        this.defaultTransparency = defaultTransparency;
        this.hoverTransparency = hoverTransparency;
    }

    /**
     * Turns the anchor x into a left edge: with x 100 and width 40, LEFT gives 100, CENTER gives
     * 80 and RIGHT gives 60.
     */
    private int determineXForAlignment(int x, int width, ECAlignment alignment) {
        return switch (alignment) {
            case LEFT -> x;
            case CENTER -> (x - (width / 2) );
            case RIGHT -> (x - width )  ;
        };
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // A disabled button still returns true, so the click is consumed without running the
        // action.
        if (!disabled)
            this.onClick.run();

        return true;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {

        // A disabled button never shows the hover transparency.
        final Argb color = (!this.disabled && this.isWithin(mouseX, mouseY))
            ? this.buttonColor.withTransparency(this.hoverTransparency)
            : this.buttonColor.withTransparency(this.defaultTransparency);
        GuiUtil.drawFilledSquare(poseStack, this.dx(0), this.dy(0), this.f_93618_, this.f_93619_, color);

        // Recomputed every frame from f_93619_ so the label stays mid-height if that field or the
        // position changes after construction.
        this.textField.f_93621_ = this.dy(this.f_93619_ / 2 - GuiUtil.getSpacedLineHeight() / 2);
        this.textField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        if(this.icon != null) {
            // A zero icon size, the default left by withIcon(icon), falls back to one spaced line
            // height per side, so the icon is square. It is drawn at the same origin as the fill.
            int width = this.iconWidth != 0 ? this.iconWidth : GuiUtil.getSpacedLineHeight();
            int height = this.iconHeight != 0 ? this.iconHeight : GuiUtil.getSpacedLineHeight();
            GuiUtil.drawImage(poseStack, this.icon, this.dx(0), this.dy(0), width, height);
        }


    }

    /**
     * ECField.setValue also remeasures the text and re-centres the field on its anchor.
     */
    public void setLabel(String label) {

        textField.setValue(label);

    }

    /**
     * Collects options with the same defaults as the short constructor. start() is the only way to
     * create a builder, and each complete() call builds a new button from the current settings.
     */
    public static class Builder {

        private final int x;
        private final int y;
        private final int width;
        private final int height;

        private String label;

        private Argb labelColor = Argb.ARGB_AQUA;
        private Argb buttonColor = Argb.ARGB_WHITE;
        private boolean disabled = false;
        private Runnable onClick = null;
        private ECAlignment alignment = ECAlignment.LEFT;

        private ResourceLocation icon = null;
        private int iconWidth = 0;
        private int iconHeight = 0;

        private int defaultTransparency = 30;
        private int hoverTransparency = 100;


        private Builder(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public ECButton.Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public ECButton.Builder withLabelColor(Argb labelColor) {
            this.labelColor = labelColor;
            return this;
        }

        public ECButton.Builder withButtonColor(Argb buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public ECButton.Builder withDisabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public ECButton.Builder withOnClick(Runnable onClick) {
            this.onClick = onClick;
            return this;
        }

        public ECButton.Builder leftAligned() {
            return withAlignment(ECAlignment.LEFT);
        }

        public ECButton.Builder centerAligned() {
            return withAlignment(ECAlignment.CENTER);
        }

        public ECButton.Builder rightAligned() {
            return withAlignment(ECAlignment.RIGHT);
        }

        public ECButton.Builder withAlignment(ECAlignment alignment) {
            this.alignment = alignment;
            return this;
        }

        public Builder withIcon(ResourceLocation icon) {
            this.icon = icon;
            return this;
        }

        /**
         * A zero width or height here still falls back to the line height in m_6305_.
         */
        public Builder withIcon(ResourceLocation icon, int width, int height) {
            this.icon = icon;
            this.iconWidth = width;
            this.iconHeight = height;
            return this;
        }

        public ECButton.Builder withDefaultTransparency(int defaultTransparency) {
            this.defaultTransparency = defaultTransparency;
            return this;
        }

        public ECButton.Builder withHoverTransparency(int hoverTransparency) {
            this.hoverTransparency = hoverTransparency;
            return this;
        }

        public ECButton complete() {

            return new ECButton(x, y, width, height, label, labelColor, buttonColor, disabled, onClick, alignment, icon, iconWidth, iconHeight, defaultTransparency, hoverTransparency);

        }

        public static ECButton.Builder start(int x, int y, int width, int height) {
            return new ECButton.Builder(x, y, width, height);
        }

    }

}
