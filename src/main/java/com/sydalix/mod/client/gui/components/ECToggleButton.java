/*
 * A clickable rectangle that flips a selected flag on each click unless it is disabled. The fill
 * uses withTransparency(100) when selected and 30 otherwise. The label is drawn through a centred
 * ECField built once at construction, and an optional icon is drawn at the top-left corner.
 * f_93620_ is set from the alignment before that field is positioned with dx. The two public
 * constructors use an aqua label, a white button, left alignment and no icon, while the Builder
 * exposes every option.
 */
package com.sydalix.mod.client.gui.components;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.gui.GuiUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public class ECToggleButton extends ECWidget {

	private final ECField textField;
	private final Argb buttonColor;
	/**
	 * A disabled button keeps its selected state on click but still consumes the click, and its
	 * label is drawn gray instead of in labelColor.
	 */
	private final boolean disabled;
	private final ResourceLocation icon;
	private final int iconWidth;
	private final int iconHeight;

	private boolean selected;

	public ECToggleButton(int x, int y, int width, int height, String label) {
		this(x, y, width, height, label, Argb.ARGB_AQUA, Argb.ARGB_WHITE, false, ECAlignment.LEFT, null, 0, 0, false);
	}

	public ECToggleButton(int x, int y, int width, int height, String label, boolean selected) {
		this(x, y, width, height, label, Argb.ARGB_AQUA, Argb.ARGB_WHITE, false, ECAlignment.LEFT, null, 0, 0, selected);
	}

	private ECToggleButton(int x, int y, int width, int height, String label, Argb labelColor, Argb buttonColor, boolean disabled, ECAlignment alignment,
			ResourceLocation icon, int iconWidth, int iconHeight, boolean selected) {
		super(x, y, width, height);
		this.buttonColor = buttonColor;
		this.disabled = disabled;
		this.icon = icon;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;

		// Assigned before the label field is created, because that field's position comes from dx.
		this.f_93620_ = determineXForAlignment(x, width, alignment);

		// The label is centred on the button. Its x is half the width, and its y is half the
		// height minus half a spaced line, so height 20 with line height 12 gives an offset of 10
		// - 6 = 4. The field width is the button width minus 10.
		ECField.Builder textFieldBuilder = ECField.Builder.start(dx(width / 2), dy(height / 2 - GuiUtil.getSpacedLineHeight() / 2), width - 10)
				.withValue(label)
				.withValueColor(disabled ? Argb.ARGB_MC_GRAY : labelColor)
				.centerAligned();
		this.textField = textFieldBuilder.complete();
		this.selected = selected;
	}

	private int determineXForAlignment(int x, int width, ECAlignment alignment) {
		return switch (alignment) {
		case LEFT -> x;
		// Example: x 100 and width 40 give 80 for CENTER and 60 for RIGHT.
		case CENTER -> x - (width / 2);
		case RIGHT -> x - width;
		};
	}

	public void setSelected(boolean selected) {
		// Sets the state directly, even on a disabled button.
		this.selected = selected;
	}

	@Override
	protected boolean onClick(double mouseX, double mouseY, int button) {
		if (!disabled) {
			this.selected = !this.selected;
		}
		// Returns true even when disabled, so a disabled button still takes the click from other
		// widgets.
		return true;
	}

	@Override
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		GuiUtil.drawFilledSquare(poseStack, dx(0), dy(0), this.f_93618_, this.f_93619_, determineColor());

		// Drawn in the order fill, label, icon, so the icon is painted over the other two.
		textField.m_6305_(poseStack, mouseX, mouseY, partialTick);

		if (icon != null) {
			// A zero icon size, which is what withIcon(icon) leaves, falls back to the spaced line
			// height for that side.
			int width = iconWidth != 0 ? iconWidth : GuiUtil.getSpacedLineHeight();
			int height = iconHeight != 0 ? iconHeight : GuiUtil.getSpacedLineHeight();
			GuiUtil.drawImage(poseStack, icon, dx(0), dy(0), width, height);
		}
	}

	private Argb determineColor() {
		if (selected) {
			return buttonColor.withTransparency(100);
		}

		return buttonColor.withTransparency(30);
	}

	public static class Builder {
		private final int x;
		private final int y;
		private final int width;
		private final int height;

		private String label;
		/**
		 * These defaults match the ones the public constructors pass.
		 */
		private Argb labelColor = Argb.ARGB_AQUA;
		private Argb buttonColor = Argb.ARGB_WHITE;
		private boolean disabled = false;
		private ECAlignment alignment = ECAlignment.LEFT;
		private ResourceLocation icon = null;
		private int iconWidth = 0;
		private int iconHeight = 0;
		private boolean selected = false;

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

		public Builder withLabelColor(Argb labelColor) {
			this.labelColor = labelColor;
			return this;
		}

		public Builder withButtonColor(Argb buttonColor) {
			this.buttonColor = buttonColor;
			return this;
		}

		public Builder withDisabled(boolean disabled) {
			this.disabled = disabled;
			return this;
		}

		public Builder withSelected(boolean selected) {
			this.selected = selected;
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

		public Builder withIcon(ResourceLocation icon) {
			this.icon = icon;
			return this;
		}

		public Builder withIcon(ResourceLocation icon, int width, int height) {
			this.icon = icon;
			this.iconWidth = width;
			this.iconHeight = height;
			return this;
		}

		public ECToggleButton complete() {
			return new ECToggleButton(x, y, width, height, label, labelColor, buttonColor, disabled, alignment, icon, iconWidth, iconHeight, selected);
		}

		public static Builder start(int x, int y, int width, int height) {
			return new Builder(x, y, width, height);
		}
	}
}
