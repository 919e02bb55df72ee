/*
 * A 20-pixel-tall slider for one RGB channel that maps its 0..1 position to an integer from 0 to
 * 255. The constructor divides the starting value by 255 to place the knob. m_5697_ turns the
 * position back into an integer after each change. setValue moves the integer and the position
 * together, so getValue reports whichever of the two happened last.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.i18n.I18n;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.TextComponent;

public class RGBSlider extends AbstractSliderButton {
    private int currentValue;

    public RGBSlider(int x, int y, int width, double defaultValue, Channel channel) {
        super(x, y, width, 20, new TextComponent(channel.getTranslatedName()), defaultValue / 255);
        // The cast truncates, so a default of 127.9 is stored as 127 while the knob sits at
        // 127.9/255.
        this.currentValue = (int) defaultValue;
        m_5695_();
    }

    @Override
    public void m_7212_(double pMouseX, double pMouseY, double pDragX, double pDragY) {
        super.m_7212_(pMouseX, pMouseY, pDragX, pDragY);
    }

    @Override
    protected void m_5695_() {
    }

    @Override
    protected void m_5697_() {
        // Truncates, so position 0.5 gives 127 (0.5 × 255 = 127.5), and only a position of exactly
        // 1.0 yields 255.
        this.currentValue = (int) (this.f_93577_ * 255);
    }

    public int getValue() {
        return this.currentValue;
    }

    public void setValue(int value) {
        this.currentValue = value;
        // Nothing clamps here, so a value outside 0..255 puts f_93577_ outside 0..1.
        this.f_93577_ = this.currentValue / 255.0;
    }

    public enum Channel {
        RED("rgb-slider.channel.red.label"),
        GREEN("rgb-slider.channel.green.label"),
        BLUE("rgb-slider.channel.blue.label");

        private final String key;

        Channel(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public String getTranslatedName() {
            return I18n.getLabel(getKey());
        }
    }
}
