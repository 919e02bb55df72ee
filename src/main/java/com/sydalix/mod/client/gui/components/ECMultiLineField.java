/*
 * A plain renderable rather than a widget: it wraps colored text to a fixed width once at
 * construction using MultiLineLabel and draws it with render(poseStack). Text, width, spacing and
 * alignment are fixed after complete(), while position and color can be changed through the
 * chaining position and color methods. The line height is the standard line height plus spacing,
 * and getHeight multiplies it by the value from m_5770_.
 */
package com.sydalix.mod.client.gui.components;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.MultiLineLabel;

public class ECMultiLineField {

    private final MultiLineLabel label;

    private int x;
    private int y;
    private final int spacing;
    private final int width;
    private final ECAlignment alignment;
    private Argb color;

    private ECMultiLineField(String label, int x, int y, int spacing, int width, ECAlignment alignment, Argb color) {
        // The text is parsed by ComponentUtil and wrapped only here, so changing it means building
        // a new field.
        this.label = MultiLineLabel.m_94341_(
            Minecraft.m_91087_().f_91062_,
            ComponentUtil.buildColoredTextComponent(label),
            width
        );
        this.x = x;
        this.y = y;
        this.spacing = spacing;
        this.width = width;
        this.alignment = alignment;
        this.color = color;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        // If getStandardLineHeight returns 9, the default spacing of 2 gives a line height of 11,
        // and an m_5770_ value of 3 gives 33.
        return this.label.m_5770_() * this.getLineHeight();
    }

    public int getLineHeight() {
        return GuiUtil.getStandardLineHeight() + this.spacing;
    }

    public ECMultiLineField position(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public ECMultiLineField color(Argb color) {
        this.color = color;
        return this;
    }

    public void render(PoseStack poseStack) {

        // LEFT and RIGHT both call m_6516_, but RIGHT passes x plus the field width instead of x;
        // CENTER calls m_6514_ with the plain x.
        switch (this.alignment) {
            case LEFT:
                this.label.m_6516_(
                    poseStack, this.x, this.y,
                    this.getLineHeight(), color.getIntValue());
                break;
            case CENTER:
                this.label.m_6514_(poseStack, this.x, this.y,
                    this.getLineHeight(), color.getIntValue());
                break;
            case RIGHT:
                this.label.m_6516_(poseStack, this.x + this.getWidth(), this.y,
                    this.getLineHeight(), color.getIntValue());
                break;
        }

    }

    /**
     * Defaults are position 0,0, spacing 2, left alignment and white. Label and width have no
     * usable default, and complete() rejects them when unset.
     */
    public static class Builder {

        private String label;
        private int x = 0;
        private int y = 0;
        private int spacing = 2;
        private int width = 0;
        private ECAlignment alignment = ECAlignment.LEFT;
        private Argb color = Argb.ARGB_WHITE;

        public Builder() {

        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder withPosition(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder withSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder withWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder withAlignment(ECAlignment alignment) {
            this.alignment = alignment;
            return this;
        }

        public Builder leftAlign() {
            return withAlignment(ECAlignment.LEFT);
        }

        public Builder centerAlign() {
            return withAlignment(ECAlignment.CENTER);
        }

        public Builder rightAlign() {
            return withAlignment(ECAlignment.RIGHT);
        }

        public Builder withColor(Argb color) {
            this.color = color;
            return this;
        }

        public ECMultiLineField complete() {
            // A missing label fails with a NullPointerException carrying this message.
            Objects.requireNonNull(this.label, "Must provide some text");

            // Zero is the unset default, so a width must be given explicitly.
            if(this.width == 0)
                throw new IllegalArgumentException("Width not defined");

            return new ECMultiLineField(
                this.label,
                this.x,
                this.y,
                this.spacing,
                this.width,
                this.alignment,
                this.color
            );

        }

        public static Builder start() {
            return new Builder();
        }

    }

}
