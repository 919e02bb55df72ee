/*
 * Client-only checkbox that draws a 14 by 14 checked or unchecked texture with white text after it
 * and carries an option value of type T. A checkbox without a group toggles on click. One built
 * with an ECCheckboxGroup registers itself at construction, and a click only ever selects it;
 * select() asks the group to deselect the rest, giving radio-button behaviour. The optional
 * Consumer runs after the state change, so it sees the new selection. Instances come from the
 * Builder.
 */
package com.sydalix.mod.client.gui.components;

import com.sydalix.mod.Resources;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ECCheckbox<T> extends ECWidget {

    private static final ResourceLocation TEXTURE_UNCHECKED = Resources.getTextures().getGui().get("check_box.png");
    private static final ResourceLocation TEXTURE_CHECKED = Resources.getTextures().getGui().get("check_box_checked.png");

    private final String message;
    private final Consumer<ECCheckbox<T>> onClick;

    private final T optionValue;
    private final ECCheckboxGroup<T> group;

    private boolean selected;

    private ECCheckbox(int x, int y, String message, boolean selected, Consumer<ECCheckbox<T>> onPress, T optionValue, ECCheckboxGroup<T> group) {
        // The 0 passed to super is replaced below by m_93674_ once the text width is known.
        super(x, y, 0, 20);
        this.message = message;
        this.selected = selected;
        this.optionValue = optionValue;
        this.onClick = onPress;
        this.group = group;

        // Registration happens even when selected is true, and no other member is deselected at
        // that point. Several grouped checkboxes can therefore start selected, and the group then
        // reports the first one added.
        if(group != null)
            group.add(this);

        int messageWidth = GuiUtil.getStandardTextWidth(message);
        // The 22 covers the 14-pixel box plus the gap before the text, which m_6305_ draws at
        // offset 22.
        this.m_93674_(22 + messageWidth);
    }

    public T getOptionValue() {
        return this.optionValue;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void select() {
        this.selected = true;

        if(this.group != null)
            this.group.unselectOtherCheckboxes(this);
    }

    /**
     * Deselecting does not notify the group, so a group can be left with no selection.
     */
    public void deselect() {
        this.selected = false;
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {

        // Only ungrouped checkboxes toggle; a click on a grouped, already selected box leaves it
        // selected and still fires the callback.
        if(this.group == null) {

            if(this.isSelected())
                this.deselect();
            else
                this.select();

        } else
            this.select();

        if(this.onClick != null)
            this.onClick.accept(this);

        // Always true, so clicks on the checkbox are always consumed.
        return true;

    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {

        GuiUtil.drawImage(
            poseStack,
            this.selected ? TEXTURE_CHECKED : TEXTURE_UNCHECKED,
            this.dx(0), this.dy(0),
            14, 14
        );

        this.m_93236_(poseStack, this.getFont(), this.message, this.dx(22), this.dy(3), GuiConstants.COLOR_WHITE);

    }

    public static class Builder<T> {

        private final int x;
        private final int y;
        private String test;
        private boolean selected = false;
        private Consumer<ECCheckbox<T>> onClick;
        private T optionValue;
        private ECCheckboxGroup<T> group;

        private Builder(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public Builder<T> withText(String text) {
            this.test = text;
            return this;
        }

        public Builder<T> withDefaultSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder<T> withOnClick(Consumer<ECCheckbox<T>> onClick) {
            this.onClick = onClick;
            return this;
        }

        public Builder<T> withOptionValue(T optionValue) {
            this.optionValue = optionValue;
            return this;
        }

        public Builder<T> withGroup(ECCheckboxGroup<T> group) {
            this.group = group;
            return this;
        }

        public ECCheckbox<T> complete() {

            return new ECCheckbox<>(x, y, test, selected, onClick, optionValue, group);

        }

        public static <T> Builder<T> start(int x, int y) {
            return new Builder<>(x, y);
        }
    }

}
