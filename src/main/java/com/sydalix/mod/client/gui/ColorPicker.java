/*
 * A 60-high widget that edits an opaque colour through three stacked red, green and blue sliders,
 * a preview box and a hex text field. The sliders hold the colour, and getColor reads them into an
 * Argb with alpha 255. Dragging updates the slider under the pointer and then rewrites the hex
 * field, while text typed into the hex field is parsed and moves the sliders, so both views stay
 * in step. Key and character input go only to the hex field.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

public class ColorPicker extends ECWidget
{
    private final RGBSlider redSlider;
    private final RGBSlider greenSlider;
    private final RGBSlider blueSlider;
    private final int colorBoxWidth;
    private final ECTextField hexField;

    public ColorPicker(final int x, final int y, final int width)
    {
        super(x, y, width, 60);

        // A fifth of the width is kept for the preview box and hex field; with width 200 the
        // sliders get 160 and the box 40.
        this.colorBoxWidth = width / 5;
        this.redSlider = new RGBSlider(this.dx(0), this.dy(0), width - this.colorBoxWidth, 255.0, RGBSlider.Channel.RED);
        this.greenSlider = new RGBSlider(this.dx(0), this.dy(20), width - this.colorBoxWidth, 255.0, RGBSlider.Channel.GREEN);
        this.blueSlider = new RGBSlider(this.dx(0), this.dy(40), width - this.colorBoxWidth, 255.0, RGBSlider.Channel.BLUE);

        // The hex field sits under the preview box at y offset 40 and starts with the sliders'
        // initial colour, so it must be built after all three sliders exist.
        this.hexField = ECTextField.Builder.start(this.dx(width - this.colorBoxWidth), this.dy(40), this.colorBoxWidth)
            .withDefaultValue(this.getColor().getHexValue())
            .withOnUpdate(this::updateColorsFromHexInput)
            .complete();
    }

    private void updateColorsFromHexInput(String hex)
    {
        // A missing leading hash is added, so input like ff8800 is parsed the same as #ff8800.
        if(!hex.startsWith("#"))
        {
            hex = "#" + hex;
        }

        try
        {
            final Argb color = Argb.fromHexString(hex);
            this.redSlider.setValue(color.red());
            this.greenSlider.setValue(color.green());
            this.blueSlider.setValue(color.blue());
        }
        catch(Exception ignored)
        {
            // Invalid hex input leaves the sliders unchanged.
        }
    }

    @Override
    public boolean onClick(final double mouseX, final double mouseY, final int action)
    {
        // A click inside the hex field gives it focus and reports the click as handled; a click
        // anywhere else removes its focus and returns false.
        if(this.hexField.m_5953_(mouseX, mouseY))
        {
            this.hexField.m_93692_(true);
            return true;
        }
        else
        {
            this.hexField.m_93692_(false);
            return false;
        }
    }

    @Override
    public void m_6305_(final PoseStack matrixStack, final int mouseX, final int mouseY, final float partialTick)
    {
        this.redSlider.m_6305_(matrixStack, mouseX, mouseY, partialTick);
        this.greenSlider.m_6305_(matrixStack, mouseX, mouseY, partialTick);
        this.blueSlider.m_6305_(matrixStack, mouseX, mouseY, partialTick);
        GuiUtil.drawFilledSquare(matrixStack, this.dx(this.f_93618_ - this.colorBoxWidth), this.dy(0), this.colorBoxWidth, 40, this.getColor());

        this.hexField.m_6305_(matrixStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(final int keyPressed, final int scanCode, final int modifiers)
    {
        return this.hexField.m_7933_(keyPressed, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(final char typed, final int modifiers)
    {
        return this.hexField.m_5534_(typed, modifiers);
    }

    @Override
    protected void m_7212_(final double mouseX, final double mouseY, final double deltaX, final double deltaY)
    {
        if(this.redSlider.m_5953_(mouseX, mouseY))
        {
            this.redSlider.m_7212_(mouseX, mouseY, deltaX, deltaY);
        }

        if(this.greenSlider.m_5953_(mouseX, mouseY))
        {
            this.greenSlider.m_7212_(mouseX, mouseY, deltaX, deltaY);
        }

        if(this.blueSlider.m_5953_(mouseX, mouseY))
        {
            this.blueSlider.m_7212_(mouseX, mouseY, deltaX, deltaY);
        }

        // The hex field is rewritten after every drag, even one outside all three sliders.
        final Argb color = this.getColor();
        this.hexField.setValue(color.getHexValue());
    }

    public Argb getColor()
    {
        final int redValue = this.redSlider.getValue();
        final int greenValue = this.greenSlider.getValue();
        final int blueValue = this.blueSlider.getValue();
        return new Argb(255, redValue, greenValue, blueValue);
    }
}
