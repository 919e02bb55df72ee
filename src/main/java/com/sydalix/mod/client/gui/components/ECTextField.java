/*
 * A single-line labelled input that wraps an EditBox placed 2 pixels right of the label. Key and
 * character events reach the EditBox only while it is focused, and whenever it accepts one the
 * current text goes to the optional onUpdate consumer. The m_93692_ override copies focus into the
 * EditBox. A click turns focus on or off depending on the EditBox's m_5953_ check of the click
 * position. The filter, default value and maximum length are handed to the EditBox once, at
 * construction.
 */
package com.sydalix.mod.client.gui.components;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.TextComponent;

public class ECTextField extends ECWidget {

	private final TextComponent labelComponent;
	private final EditBox entryBox;
	private final Consumer<String> onUpdate;

	private ECTextField(int x, int y, int width, String label, String defaultValue, Integer maximumLength, Predicate<String> filter,
			Consumer<String> onUpdate) {
		super(x, y, width, 15);
		this.labelComponent = label != null ? ComponentUtil.buildColoredTextComponent(label) : null;

		// The label width is measured with the font to offset the EditBox. Without a label it is
		// 0, and the box starts 2 pixels in.
		int labelWidth = label != null ? this.getFont().m_92895_(label) : 0;
		entryBox = new EditBox(getFont(), dx(labelWidth + 2), dy(0), width - labelWidth, f_93619_, ComponentUtil.buildColoredTextComponent(label != null ? label : ""));
		// Each option is passed to the EditBox only when it is given, so an unset option leaves
		// the EditBox's own setting in place.
		if (filter != null) {
			entryBox.m_94153_(filter);
		}
		if (defaultValue != null) {
			entryBox.m_94144_(defaultValue);
		}
		if (maximumLength != null) {
			entryBox.m_94199_(maximumLength);
		}

		this.onUpdate = onUpdate;
	}

	public String getValue() {
		return entryBox.m_94155_();
	}

	public void setError(boolean error) {
		// Switches the EditBox's m_94202_ colour between the red and white int values, and callers
		// decide when a value counts as an error.
		entryBox.m_94202_(error ? Argb.ARGB_RED.getIntValue() : Argb.ARGB_WHITE.getIntValue());
	}

	@Override
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		if (labelComponent != null) {
			// The label is drawn 2 pixels below the box's top edge.
			m_93243_(poseStack, getFont(), labelComponent, dx(0), dy(0) + 2, GuiConstants.COLOR_GRAY);
		}
		entryBox.m_6305_(poseStack, mouseX, mouseY, partialTick);
	}

	@Override
	protected boolean onClick(double mouseX, double mouseY, int button) {
		if (entryBox.m_5953_(mouseX, mouseY)) {
			m_93692_(true);
			return true;
		}
		// A click outside the EditBox clears focus and is reported as unhandled.
		m_93692_(false);
		return false;
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		if (isTextBoxFocused()) {
			boolean res = entryBox.m_7933_(keyCode, scanCode, modifiers);
			// onUpdate fires only when the EditBox reports the key as handled, so keys it ignores
			// cause no callback.
			if (res) {
				fireOnUpdate();
			}
			return res;
		}
		return false;
	}

	@Override
	public boolean m_5534_(char typed, int modifiers) {
		if (isTextBoxFocused()) {
			boolean res = entryBox.m_5534_(typed, modifiers);
			if (res) {
				fireOnUpdate();
			}
			return res;
		}
		return false;
	}

	private void fireOnUpdate() {
		if (onUpdate != null) {
			onUpdate.accept(getValue());
		}
	}

	public boolean isTextBoxFocused() {
		return entryBox.m_93696_();
	}

	@Override
	public void m_93692_(boolean focus) {
		// The EditBox focus is kept in step with this widget, because the key and char handlers
		// check the EditBox's own focus through isTextBoxFocused.
		super.m_93692_(focus);
		this.entryBox.m_94178_(focus);
	}

	public void setValue(String value) {
		// Sets the text directly, without firing onUpdate.
		entryBox.m_94144_(value);
	}

	public static class Builder {
		private final int x;
		private final int y;
		private final int width;

		private String label;
		private String defaultValue = null;
		private Integer maximumLength = null;
		private Predicate<String> filter = null;
		private Consumer<String> onUpdate = null;

		private Builder(int x, int y, int width) {
			this.x = x;
			this.y = y;
			this.width = width;
		}

		public Builder withLabel(String label) {
			this.label = label;
			return this;
		}

		public Builder withDefaultValue(String defaultValue) {
			this.defaultValue = defaultValue;
			return this;
		}

		/**
		 * Takes a primitive but stores it boxed, so null still means "not set" and the EditBox
		 * keeps its own limit.
		 */
		public Builder withMaximumLength(int maximumLength) {
			this.maximumLength = maximumLength;
			return this;
		}

		public Builder withFilter(Predicate<String> filter) {
			this.filter = filter;
			return this;
		}

		public Builder withOnUpdate(Consumer<String> onUpdate) {
			this.onUpdate = onUpdate;
			return this;
		}

		public ECTextField complete() {
			return new ECTextField(x, y, width, label, defaultValue, maximumLength, filter, onUpdate);
		}

		public static Builder start(int x, int y, int width) {
			return new Builder(x, y, width);
		}
	}

}
