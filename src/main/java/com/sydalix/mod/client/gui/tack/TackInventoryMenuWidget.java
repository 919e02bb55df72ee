/*
 * Draws one tack item as a single row: its name at the left and its condition, formatted by
 * NumberFormatter.format2DP, 50 in from the row's width. While the mouse is inside, a translucent
 * white fill is drawn behind them. Clicks go to the Consumer the menu supplies, along with the
 * item this row was built for.
 */
package com.sydalix.mod.client.gui.tack;

import com.sydalix.common.Argb;
import com.sydalix.common.NumberFormatter;
import com.sydalix.core.player.tack.TackInventoryPageItem;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class TackInventoryMenuWidget extends ECWidget {
	private final TackInventoryPageItem item;
	private final ECField nameField;
	private final ECField conditionField;
	private final Consumer<TackInventoryPageItem> onClick;
	
	/**
	 * Height is fixed at GuiUtil.getSpacedLineHeight, so callers choose only position and width;
	 * both fields are built once here from the item's values and never refreshed.
	 */
	protected TackInventoryMenuWidget(int x, int y, int width, TackInventoryPageItem item, Consumer<TackInventoryPageItem> onClick) {
		super(x, y, width, GuiUtil.getSpacedLineHeight());
		this.item = item;
		
		nameField = ECField.Builder.start(dx(0), dy(0), width)
			.withValue(item.name())
			.complete();
		conditionField = ECField.Builder.start(dx(width - 50), dy(0), width)
			.withValue(NumberFormatter.format2DP(item.condition()))
			.complete();
		
		this.onClick = onClick;
	}
	
	@Override
	protected boolean onClick(double mouseX, double mouseY, int button) {
		onClick.accept(item);
		
		return true;
	}
	
	@Override
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		// Draw fill when hovering
		if (isWithin(mouseX, mouseY)) {
			// The fill box starts at dx(-2), dy(-2) and spans f_93618_ + 2 by f_93619_ + 2; the 50
			// given to withTransparency sets how see-through the white is.
			GuiUtil.drawFilledSquare(poseStack, dx(-2), dy(-2), f_93618_ + 2, f_93619_ + 2,
				Argb.ARGB_WHITE.withTransparency(50));
		}
		
		// Render the values
		nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
		conditionField.m_6305_(poseStack, mouseX, mouseY, partialTick);
	}
}
