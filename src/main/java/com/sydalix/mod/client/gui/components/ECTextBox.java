/*
 * A multi-line text entry that keeps its own string. Typed characters are appended and backspace
 * removes the last one, but only while m_93696_ is true, which a click sets through
 * m_93692_(true). After each edit, the wrapped MultiLineLabel is rebuilt at the widget width and
 * the optional filter is evaluated again, and text the filter rejects is drawn red. An optional
 * title is drawn 15 pixels above the text.
 */
package com.sydalix.mod.client.gui.components;

import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Predicate;

import net.minecraft.client.gui.components.MultiLineLabel;
import net.minecraft.network.chat.TextComponent;

public class ECTextBox extends ECWidget {

	private final TextComponent titleComponent;
	private final Predicate<String> filter;
	private final Integer maximumLength;

	private String currentValue;
	/**
	 * Rebuilt by updateTextBox after every change to currentValue, and drawing uses this cached
	 * wrapping rather than the string.
	 */
	private MultiLineLabel text;
	/**
	 * Starts false and is not evaluated for the default text, so a default that the filter rejects
	 * still draws white until the first edit.
	 */
	private boolean filterFailing = false;

	private ECTextBox(int x, int y, int width, int height, String label, String defaultText, Predicate<String> filter, Integer maximumLength) {
		super(x, y, width, height);
		this.titleComponent = label != null ? ComponentUtil.buildColoredTextComponent(label) : null;
		// A null default becomes empty, so the append and substring edits never see null.
		this.currentValue = defaultText != null ? defaultText : "";
		this.filter = filter;
		this.maximumLength = maximumLength;
		updateTextBox();
	}

	public String getValue() {
		return currentValue;
	}

	private void updateTextBox() {
		text = MultiLineLabel.m_94341_(getFont(), ComponentUtil.buildColoredTextComponent(currentValue), f_93618_);
	}

	@Override
	protected boolean onClick(double mouseX, double mouseY, int button) {
		// Any click inside the widget gives it focus and is consumed.
		m_93692_(true);
		return true;
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// Backspace removes the last char and does nothing on empty text.
		if (m_93696_() && keyCode == ComponentConstants.KEY_BACKSPACE && !currentValue.isEmpty()) {
			this.currentValue = this.currentValue.substring(0, this.currentValue.length() - 1);
			updateTextBox();
			updateFailFilterState();
			return true;
		}
		return false;
	}

	@Override
	public boolean m_5534_(char typed, int modifiers) {
		// Typing is refused once the length limit is reached. With a maximum of 5 and "abcde", the
		// next character returns false and leaves the text unchanged.
		if (m_93696_() && !isAtMaximumLength()) {
			this.currentValue = this.currentValue + typed;
			updateTextBox();
			updateFailFilterState();
			return true;
		}
		return false;
	}

	private boolean isAtMaximumLength() {
		// A null maximum means unlimited length. The check uses >=, so a default text longer than
		// the maximum blocks typing until backspace shortens it below the limit.
		return maximumLength != null && currentValue.length() >= maximumLength;
	}

	private void updateFailFilterState() {
		if (filter == null) {
			this.filterFailing = false;
			return;
		}

		// The state is true when the filter rejects the value; drawing picks the colour from it, and
		// with no filter it stays false.
		this.filterFailing = !filter.test(currentValue);
	}

	@Override
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		int y = 0;
		if (titleComponent != null) {
			m_93243_(poseStack, getFont(), titleComponent, dx(0), dy(y), GuiConstants.COLOR_WHITE);
			// The text moves down 15 pixels only when a title is shown.
			y += 15;
		}

		text.m_6516_(poseStack, dx(0), dy(y), GuiUtil.getSpacedLineHeight(), filterFailing ? GuiConstants.COLOR_RED : GuiConstants.COLOR_WHITE);
	}

	public static class Builder {
		private final int x;
		private final int y;
		private final int width;
		private final int height;

		private String label;
		private String defaultText;
		private Predicate<String> filter;
		private Integer maximumLength;

		private Builder(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		public Builder withLabel(String label) {
			this.label = label;
			return this;
		}

		public Builder withDefaultText(String defaultText) {
			this.defaultText = defaultText;
			return this;
		}

		public Builder withFilter(Predicate<String> filter) {
			this.filter = filter;
			return this;
		}

		public Builder withMaximumLength(Integer maximumLength) {
			this.maximumLength = maximumLength;
			return this;
		}

		public ECTextBox complete() {
			return new ECTextBox(x, y, width, height, label, defaultText, filter, maximumLength);
		}

		public static Builder start(int x, int y, int width, int height) {
			return new Builder(x, y, width, height);
		}
	}

}
