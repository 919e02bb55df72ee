/*
 * Single-line text widget that shows an optional label and a value as one chat TextComponent,
 * sized to the text and placed from an anchor x according to alignment. setValue rebuilds the
 * component and resets f_93618_ and f_93620_ each time, and setValueColor reruns it with the
 * stored value. A click passes the action code to an optional Consumer. The tooltip component is
 * built once and only exposed through getToolTip. Instances come from the Builder.
 */
package com.sydalix.mod.client.gui.components;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextComponent;

public class ECField extends ECWidget {

    /**
     * The anchor x from construction. Because setValue overwrites f_93620_, positions are always
     * recomputed from this value rather than from the previous result.
     */
    private final int baseX;
    private final String label;
    private Argb valueColor;

    private TextComponent component;
    private final TextComponent toolTip;
    private final Consumer<Integer> onClick;
    private final ECAlignment alignment;
    private Object currentValue;

    private ECField(int x, int y, int width, String label, Object value, Argb valueColor, String toolTip, Consumer<Integer> onClick, ECAlignment alignment) {
        // The width argument goes only to super; setValue below replaces f_93618_ with the
        // measured text width.
        super(x, y, width, 0);
        this.baseX = x;
        this.label = label;
        this.valueColor = valueColor;
        this.alignment = alignment;

        // label, valueColor and alignment must be assigned before this call, since setValue reads
        // all three.
        this.setValue(value);

        this.toolTip = toolTip != null ? ComponentUtil.buildColoredTextComponent(toolTip) : null;
        this.onClick = onClick;

        this.setHeight(GuiUtil.getSpacedLineHeight());
    }

    public void setValue(Object value) {

        this.currentValue = value;
        String text = "";
        // The separator is added only when both label and value exist. Label Count with value 5
        // gives &7Count: followed by the value, while no label and value 5 gives just the value
        // part.
        if(this.label != null) {

            text += "&7" + this.label;
            if(value != null)
                text += ": ";

        }

        this.component = ComponentUtil.buildColoredTextComponent(text);

        // An explicit valueColor is applied as a style on the value component; without one the
        // value gets the &b formatting prefix. A null value adds nothing.
        if(value != null)
            if(this.valueColor != null) {

                TextComponent valueComponent = ComponentUtil.buildColoredTextComponent(value.toString());
                Style style = valueComponent.m_7383_().m_178520_(this.valueColor.getIntValue());
                valueComponent.m_6270_(style);
                this.component.m_7220_(valueComponent);

            } else
                this.component.m_7220_(ComponentUtil.buildColoredTextComponent("&b" + value));

        this.f_93618_ = GuiUtil.getStandardTextWidth(this.component);

        // With baseX 100 and a measured text width of 40, LEFT puts f_93620_ at 100, CENTER at 80
        // and RIGHT at 60.
        int baseX = switch (this.alignment) {
            case LEFT -> this.baseX;
            case CENTER -> (this.baseX - f_93618_ / 2);
            case RIGHT -> (this.baseX - f_93618_);
        };

        this.f_93620_ = baseX;
    }

    public void setValueColor(Argb valueColor) {
        this.valueColor = valueColor;
        this.setValue(this.currentValue);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {

        this.m_93243_(poseStack, this.getFont(), this.component, this.dx(0), this.dy(0), GuiConstants.COLOR_WHITE);

    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {

        // Without a consumer the click is reported as unhandled.
        if(onClick != null) {
            onClick.accept(action);
            return true;
        } else
            return false;

    }

    public TextComponent getToolTip() {
        return toolTip;
    }

    public static class Builder {

        private final int x;
        private final int y;
        private final int width;

        private String label;
        private Object value;
        private Argb valueColor;
        private String toolTip;
        private Consumer<Integer> onClick;
        private ECAlignment alignment = ECAlignment.LEFT;

        private Builder(int x, int y, int width) {
            this.x = x;
            this.y = y;
            this.width = width;
        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder withValue(Object value) {
            this.value = value;
            return this;
        }

        public Builder withValueColor(Argb valueColor) {
            this.valueColor = valueColor;
            return this;
        }

        public Builder withToolTip(String toolTip) {
            this.toolTip = toolTip;
            return this;
        }

        public Builder withOnClick(Consumer<Integer> onClick) {
            this.onClick = onClick;
            return this;
        }

        public Builder leftAligned() {
            return withAlignment(ECAlignment.LEFT);
        }

        public Builder centerAligned() {
            return withAlignment(ECAlignment.CENTER);
        }

        public Builder rightAligned() {
            return withAlignment(ECAlignment.RIGHT);
        }

        public Builder withAlignment(ECAlignment alignment) {
            this.alignment = alignment;
            return this;
        }

        public ECField complete() {

            return new ECField(x, y, width, label, value, valueColor, toolTip, onClick, alignment);

        }

        public static Builder start(int x, int y, int width) {
            return new Builder(x, y, width);
        }

    }

}
