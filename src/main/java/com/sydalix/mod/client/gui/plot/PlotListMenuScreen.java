/*
 * Shows one page of plots as a list of button-mode rows, using the page data passed to showScreen.
 * Changing page builds nothing locally: onChangePage only sends the new page number to the server,
 * and this screen does not refresh its own rows.
 */
package com.sydalix.mod.client.gui.plot;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.plot.PlotInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPlotListMenuOpenPacket;
import com.sydalix.mod.plot.PlotPage;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlotListMenuScreen extends PageScreen<PlotPage, PlotInfo, Object, Object> {
	public static void showScreen(final PlotPage page) {
		final PlotListMenuScreen screen = new PlotListMenuScreen(page);
		Minecraft.m_91087_().m_91152_(screen);
	}

	private PlotListMenuScreen(final PlotPage page) {
		super(I18n.getLabel("plot.list.menu.title"), page);
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		this.initItems();
	}

	private void initItems() {
		// Rows start at y 30, below the title, and stack by each widget's own height. The
		// four-argument constructor sets that height to GuiUtil.getSpacedLineHeight(). Rows sit 15
		// in from each side, hence the width minus 30.
		int y = 30;
		for (final PlotInfo item : this.page.getItems()) {
			final PlotListItemWidget widget = new PlotListItemWidget(15, y, this.f_96543_ - 30, item);
			y += widget.m_93694_();
			this.m_142416_(widget);
		}
	}

	@Override
	public void onChangePage(final int newPageNumber) {
		final ServerBoundPlotListMenuOpenPacket packet = new ServerBoundPlotListMenuOpenPacket(newPageNumber);
		Network.sendToServer(packet);
	}

	@Override
	public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
		this.m_7333_(poseStack);
		m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
		super.m_6305_(poseStack, mouseX, mouseY, partialTick);
	}
}
