/*
 * Lets the player name a plot at a given DirectionalCoordinate and send a purchase request for it
 * to the server. showScreen builds the screen, stores it in a static field and opens it. The
 * server can then push a name back through setName, which writes into the text field of that
 * stored instance. The random-name button only sends a request and never edits the field itself,
 * so a suggested name shows up only once setName is called. The purchase button closes the screen
 * and sends the coordinate with the field's current text.
 */
package com.sydalix.mod.client.gui.plot;

import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPlotGridPurchasePacket;
import com.sydalix.mod.packet.ServerBoundPlotPurchaseRandomNameRequestPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlotGridPurchaseScreen extends Screen {

	/**
	 * Holds the last screen opened by showScreen so setName can reach its field; each showScreen
	 * call replaces it.
	 */
	private static PlotGridPurchaseScreen screen = null;

	public static void showScreen(final DirectionalCoordinate coordinate) {
		screen = new PlotGridPurchaseScreen(coordinate);
		Minecraft.m_91087_().m_91152_(screen);
	}

	/**
	 * Acts on the stored instance, so it relies on showScreen having run and on m_7856_ having
	 * built nameField.
	 */
	public static void setName(final String name) {
		PlotGridPurchaseScreen.screen.nameField.setValue(name);
	}

	private final DirectionalCoordinate coordinate;
	private ECTextField nameField = null;

	public PlotGridPurchaseScreen(final DirectionalCoordinate coordinate) {
		super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("plot.grid.purchase.menu.title")));
		this.coordinate = coordinate;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		// nameField is built here rather than in the constructor, so it stays null until m_7856_
		// runs.
		this.nameField = ECTextField.Builder.start(10, 20, this.f_96543_ - 20)
			.withLabel(I18n.getLabel("plot.grid.purchase.menu.field.name.label"))
			.complete();
		final ECButton randomNameButton = ECButton.Builder.start(this.f_96543_ / 2, 40, 150, 20)
			.withLabel(I18n.getLabel("plot.grid.purchase.menu.button.random-name.label"))
			.withOnClick(() -> Network.sendToServer(new ServerBoundPlotPurchaseRandomNameRequestPacket()))
			.centerAligned()
			.complete();
		final ECButton purchaseButton = ECButton.Builder.start(this.f_96543_ / 2, this.f_96544_ - 50, 100, 15)
			.withLabel(I18n.getLabel("plot.grid.purchase.menu.button.purchase.label"))
			.withOnClick(() -> {
				// The field is read after m_7379_, which works because this object still holds
				// nameField.
				this.m_7379_();
				final String name = this.nameField.getValue();
				// The text is sent as typed, with no trimming or empty check on this side.
				final ServerBoundPlotGridPurchasePacket packet = new ServerBoundPlotGridPurchasePacket(this.coordinate, name);
				Network.sendToServer(packet);
			})
			.centerAligned()
			.complete();
		this.m_142416_(this.nameField);
		this.m_142416_(randomNameButton);
		this.m_142416_(purchaseButton);
	}

	@Override
	public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
		this.m_7333_(poseStack);
		m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
		super.m_6305_(poseStack, mouseX, mouseY, partialTick);
	}
}
