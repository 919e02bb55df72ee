/*
 * Offers actions for a single plot and uses the plot's name as the title. m_7856_ builds three
 * buttons stacked 25 apart at y 50, 75 and 100, each centred at half of f_96543_. Each button just
 * sends a packet carrying the plot id and leaves what follows to the server. Neither the rename
 * nor the sell button collects any input on this screen.
 */
package com.sydalix.mod.client.gui.plot;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.plot.PlotInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPlotAccessListMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlotRenamePacket;
import com.sydalix.mod.packet.ServerBoundPlotStartSellPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlotMenu extends Screen {

	public static void showScreen(final PlotInfo plotInfo) {
		final PlotMenu screen = new PlotMenu(plotInfo);
		Minecraft.m_91087_().m_91152_(screen);
	}

	private final PlotInfo plotInfo;

	private PlotMenu(final PlotInfo plotInfo) {
		// The title is taken from plotInfo.name(), so plotInfo must not be null.
		super(ComponentUtil.buildColoredTextComponent(plotInfo.name()));
		this.plotInfo = plotInfo;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		final ECButton renameButton = ECButton.Builder.start(this.f_96543_ / 2, 50, 100, 20)
			.withLabel(I18n.getLabel("plot.menu.button.rename.label"))
			.withOnClick(() -> Network.sendToServer(new ServerBoundPlotRenamePacket(this.plotInfo.id())))
			.centerAligned()
			.complete();
		final ECButton manageAccessButton = ECButton.Builder.start(this.f_96543_ / 2, 75, 100, 20)
			.withLabel(I18n.getLabel("plot.menu.button.manage-access.label"))
			.withOnClick(() -> Network.sendToServer(new ServerBoundPlotAccessListMenuOpenPacket(this.plotInfo.id(), 1)))
			.centerAligned()
			.complete();
		final ECButton sellButton = ECButton.Builder.start(this.f_96543_ / 2, 100, 100, 20)
			.withLabel(I18n.getLabel("plot.menu.button.sell.label"))
			.withOnClick(() -> Network.sendToServer(new ServerBoundPlotStartSellPacket(this.plotInfo.id())))
			.centerAligned()
			.complete();
		this.m_142416_(renameButton);
		this.m_142416_(manageAccessButton);
		this.m_142416_(sellButton);
	}

	@Override
	public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
		this.m_7333_(poseStack);
		m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
		super.m_6305_(poseStack, mouseX, mouseY, partialTick);
	}
}
