/*
 * A horizontal percentage bar with an optional "label: " prefix drawn in gray. setValue clamps the
 * value to 0..100 and caches the bar width and filled width that drawing reads. setTabSize changes
 * where the bar starts and re-runs setValue so those cached widths follow. The bar is drawn as a
 * filled part, an optional empty part in a second colour, and a one-pixel gray outline. The
 * Builder defaults to a green fill, no empty colour and left alignment, and the alignment shifts
 * the stored x.
 */
package com.sydalix.mod.client.gui.components;

import com.sydalix.common.Argb;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.TextComponent;

public class ECProgressBar extends ECWidget {

	private final String label;
	private final int labelWidth;
	private int value;
	private Argb filledColor;
	private Argb emptyColor;
	private final TextComponent toolTip;

	/**
	 * When non-zero, this replaces the label width as the bar's start offset, both in setValue and
	 * in drawing.
	 */
	private int tabSize = 0;
	/**
	 * Both cached widths are written only by setValue, so any change to the value or the tab size
	 * has to go through it for the drawing to stay consistent.
	 */
	private int filledWidth = 0;
	private int barWidth = 0;

	private ECProgressBar(int x, int y, int width, String label, int value, Argb filledColor, Argb emptyColor, String toolTip, ECAlignment alignment) {
		super(x, y, width, GuiUtil.getStandardLineHeight());
		if (label != null) {
			this.label = label + ": ";
			this.labelWidth = GuiUtil.getStandardTextWidth(this.label);
		} else {
			this.label = null;
			this.labelWidth = 0;
		}

		// Called after labelWidth is assigned, because setValue subtracts it from the widget
		// width.
		setValue(value);
		this.filledColor = filledColor;
		this.emptyColor = emptyColor;
		this.toolTip = toolTip != null ? ComponentUtil.buildColoredTextComponent(toolTip) : null;

		// f_93620_ is shifted by the alignment. For example, at x 200 with width 100, CENTER gives
		// 150 and RIGHT gives 100.
		f_93620_ = switch (alignment) {
		case LEFT -> x;
		case CENTER -> x - (width / 2);
		case RIGHT -> x - width;
		};
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = NumberUtils.keepWithinRange(value, 0, 100);
		// Example: widget width 120, label width 40 and no tab size give barWidth 80. A value of
		// 150 is first clamped to 100, and filledWidth becomes PercentageUtils.of(80, 100).
		this.barWidth = this.f_93618_ - (this.tabSize == 0 ? this.labelWidth : this.tabSize);
		this.filledWidth = PercentageUtils.of(this.barWidth, this.value);
	}

	public int getLabelWidth() {
		return this.labelWidth;
	}

	public void setTabSize(int tabSize) {
		this.tabSize = tabSize;
		setValue(this.value); // refresh values
	}

	public void setFilledColor(Argb filledColor) {
		this.filledColor = filledColor;
	}

	public void setEmptyColor(Argb emptyColor) {
		this.emptyColor = emptyColor;
	}

	public TextComponent getToolTip() {
		return toolTip;
	}

	@Override
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		if (label != null) {
			m_93236_(poseStack, getFont(), label, dx(0), dy(0), GuiConstants.COLOR_GRAY);
		}
		int filledStart = tabSize == 0 ? labelWidth : tabSize;
		GuiUtil.drawFilledSquare(poseStack, dx(filledStart), dy(0), filledWidth, f_93619_, filledColor);
		// Without an empty colour only the filled part is painted, and the rest of the bar stays
		// unpainted inside the outline.
		if (emptyColor != null) {
			GuiUtil.drawFilledSquare(poseStack, dx(filledStart + filledWidth), dy(0), barWidth - filledWidth, f_93619_, emptyColor);
		}
		// The outline spans the whole bar width and is drawn after both fills, so it sits on top
		// of them.
		GuiUtil.drawSquare(poseStack, dx(tabSize == 0 ? labelWidth : tabSize), dy(0), barWidth, f_93619_, 1, Argb.ARGB_MC_GRAY);
	}

	@Override
	protected boolean onClick(double mouseX, double mouseY, int button) {
		// Clicks on the bar are never consumed.
		return false;
	}

	public static class Builder {
		private final int x;
		private final int y;
		private final int width;

		private String label;
		private int value;
		private Argb filledColor = Argb.ARGB_GREEN;
		private Argb emptyColor = null;
		private String toolTip;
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

		public Builder withValue(int value) {
			this.value = value;
			return this;
		}

		public Builder withFilledColor(Argb filledColor) {
			this.filledColor = filledColor;
			return this;
		}

		public Builder withEmptyColor(Argb emptyColor) {
			this.emptyColor = emptyColor;
			return this;
		}

		public Builder withToolTip(String toolTip) {
			this.toolTip = toolTip;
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

		public ECProgressBar complete() {
			return new ECProgressBar(x, y, width, label, value, filledColor, emptyColor, toolTip, alignment);
		}

		public static Builder start(int x, int y, int width) {
			return new Builder(x, y, width);
		}
	}

}
