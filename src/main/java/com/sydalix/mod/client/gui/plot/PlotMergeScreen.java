/*
 * Lists candidate plots for merging into a target plot, and sends both plot ids to the server when
 * one is picked. Every row is built in select mode, so rows have no buttons and a click anywhere
 * on a row calls onSelect with that row's plot. The screen itself neither closes nor changes after
 * a pick.
 */
package com.sydalix.mod.client.gui.plot;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.plot.PlotInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPlotMergeSelectPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class PlotMergeScreen extends Screen {

	public static void showScreen(final PlotInfo targetPlot, final List<PlotInfo> plots) {
		final PlotMergeScreen screen = new PlotMergeScreen(targetPlot, plots);
		Minecraft.m_91087_().m_91152_(screen);
	}

	private final PlotInfo targetPlot;
	private final List<PlotInfo> plots;

	private PlotMergeScreen(final PlotInfo targetPlot, final List<PlotInfo> plots) {
		super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("plot.merge.title")));
		this.targetPlot = targetPlot;
		this.plots = plots;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		this.initItems();
	}

	private void initItems() {
		final int x = 15;
		int y = 30;
		// Each row takes a quarter of the width left after 15 on each side. For example, with
		// f_96543_ at 430, rows are (430 - 30) / 4 = 100 wide, rounded down by integer division.
		final int itemWidth = (this.f_96543_ - 30) / 4;
		for (final PlotInfo item : this.plots) {
			final PlotListItemWidget widget = new PlotListItemWidget(x, y, itemWidth, item, this::onSelect);
			// Rows advance by the item's height, so no row covers the next one.
			y += widget.m_93694_();
			this.m_142416_(widget);
		}
	}

	private void onSelect(final PlotInfo plotInfo) {
		// The target id goes first, followed by the chosen plot's id.
		final ServerBoundPlotMergeSelectPacket packet = new ServerBoundPlotMergeSelectPacket(this.targetPlot.id(), plotInfo.id());
		Network.sendToServer(packet);
	}

	@Override
	public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
		this.m_7333_(poseStack);
		m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
		super.m_6305_(poseStack, mouseX, mouseY, partialTick);
	}
}
