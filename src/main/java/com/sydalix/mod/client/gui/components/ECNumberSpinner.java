/*
 * A labelled integer spinner draws the label and the current value side by side, with an increase
 * button above the text row and a decrease button below it at the same horizontal offset. A press
 * on a button runs onUpClick or onDownClick, which step the value by one within the optional
 * bounds and then pass the new value to the consumer registered through onValueChange. Mouse
 * clicks and scrolls on the spinner are forwarded to the two buttons. The constructor is private,
 * so instances come from Builder.start(...).complete(), which checks the initial value against the
 * bounds first.
 */
package com.sydalix.mod.client.gui.components;

import com.sydalix.common.Range;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.Resources;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ECNumberSpinner extends ECWidget {

	private static final ResourceLocation ARROW = Resources.getTextures().getGui().get("arrow.png");

	private final String label;
	private final int labelWidth;
	/**
	 * Either bound may be null, which leaves that side unbounded in onUpClick and onDownClick.
	 */
	private final Integer minValue;
	private final Integer maxValue;
	private final ImageButton increase;
	private final ImageButton decrease;

	private int value;
	/**
	 * Stays null until onValueChange is called, and fireValueChange skips the call while it is
	 * null. A later registration replaces the earlier one.
	 */
	private Consumer<Integer> valueChangeAction = null;

	private ECNumberSpinner(int x, int y, Integer minValue, Integer maxValue, String label, Integer value) {
		super(x, y, 11, 11 * GuiUtil.getSpacedLineHeight());
		this.label = label;
		this.labelWidth = GuiUtil.getStandardTextWidth(label);
		// A null initial value (withInitialValue never called) starts at 0, and validate does not
		// check it against the bounds because it only runs for a non-null initial value.
		this.value = value != null ? value : 0;
		this.minValue = minValue;
		this.maxValue = maxValue;

		// Half the spaced line height puts the increase button above the text row and the decrease
		// button below it, both 2 pixels right of the label.
		int lineHeight = GuiUtil.getSpacedLineHeight() / 2;
		increase = new ImageButton(dx(labelWidth + 2), dy(-lineHeight - 5 - 1), 11, 11, 0, 0, 0, ARROW, 11, 11, b -> onUpClick(), new TextComponent(I18n.getLabel("gui.generic-component.number-input.increase")));
		decrease = new ImageButton(dx(labelWidth + 2), dy(lineHeight + 2), 11, 11, 0, 0, 0, ARROW, 11, -11, b -> onDownClick(), new TextComponent(I18n.getLabel("gui.generic-component.number-input.decrease")));

		// Passes the label width plus the 2-pixel gap plus the 11-pixel button to m_93674_, which
		// is the horizontal extent the buttons reach.
		m_93674_(labelWidth + 2 + 11);
	}

	private void onUpClick() {
		// The value is incremented only while it is below the maximum. With a maximum of 5 and a
		// value of 5, the click changes nothing and no callback fires.
		if (maxValue == null || value < maxValue) {
			value++;
			fireValueChange();
		}
	}

	private void onDownClick() {
		// Mirrors onUpClick: with a minimum of 0 and a value of 0, the value stays 0 and no
		// callback fires.
		if (minValue == null || value > minValue) {
			value--;
			fireValueChange();
		}
	}

	private void fireValueChange() {
		if (valueChangeAction != null) {
			valueChangeAction.accept(value);
		}
	}

	public void onValueChange(Consumer<Integer> valueChangeAction) {
		this.valueChangeAction = valueChangeAction;
	}

	@Override
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		Font font = Minecraft.m_91087_().f_91062_;
		m_93236_(poseStack, font, label, dx(0), dy(0), GuiConstants.COLOR_WHITE);
		// The value text starts 5 pixels after the label, 3 pixels past the buttons' left edge.
		m_93236_(poseStack, font, String.valueOf(value), dx(labelWidth + 5), dy(0), GuiConstants.COLOR_WHITE);

		// The button x positions are recomputed from dx on every draw, so the buttons follow
		// whatever dx returns now rather than its value at construction.
		this.increase.f_93620_ = dx(labelWidth + 2);
		this.decrease.f_93620_ = dx(labelWidth + 2);
		increase.m_6305_(poseStack, mouseX, mouseY, partialTick);
		decrease.m_6305_(poseStack, mouseX, mouseY, partialTick);
	}

	public int getValue() {
		return this.value;
	}

	public void setValue(int value) {
		// Assigns the value directly, with no bound check and no change callback.
		this.value = value;
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// The decrease button is tried first, and the increase button is only tried when the
		// decrease one returns false.
		return decrease.m_6375_(mouseX, mouseY, button) || increase.m_6375_(mouseX, mouseY, button);
	}

	@Override
	protected boolean onClick(double mouseX, double mouseY, int button) {
		return false;
	}

	@Override
	public boolean m_6050_(double x, double y, double scroll) {
		// A positive scroll calls m_5691_ on the increase button and a negative one calls it on
		// the decrease button. A zero scroll touches neither, and the result always comes from the
		// superclass.
		if (scroll > 0) {
			increase.m_5691_();
		} else if (scroll < 0) {
			decrease.m_5691_();
		}
		return super.m_6050_(x, y, scroll);
	}

	public static class Builder {
		private final int x;
		private final int y;

		private String label;
		private Integer minValue;
		private Integer maxValue;
		private Integer initialValue;

		private Builder(int x, int y) {
			this.x = x;
			this.y = y;
		}

		public Builder withLabel(String label) {
			this.label = label;
			return this;
		}

		public Builder withMinValue(Integer minValue) {
			this.minValue = minValue;
			return this;
		}

		public Builder withMaxValue(Integer maxValue) {
			this.maxValue = maxValue;
			return this;
		}

		/**
		 * Stored boxed so that validate can tell "not set" (null) apart from an explicit 0.
		 */
		public Builder withInitialValue(int initialValue) {
			this.initialValue = initialValue;
			return this;
		}

		public ECNumberSpinner complete() {
			validate();

			return new ECNumberSpinner(x, y, minValue, maxValue, label, initialValue);
		}

		private void validate() {
			if (initialValue != null) {
				// When containsValueWithin rejects the initial value for Range.of(minValue,
				// maxValue), complete() throws before any widget is created.
				if (!Range.of(minValue, maxValue).containsValueWithin(initialValue)) {
					throw new IllegalArgumentException("Invalid range");
				}
			}
		}

		public static Builder start(int x, int y) {
			return new Builder(x, y);
		}
	}

}
