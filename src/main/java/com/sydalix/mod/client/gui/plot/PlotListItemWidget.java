/*
 * Draws one row for a plot and works in one of two modes, chosen by whether an onSelect callback
 * is given. With a callback, the row has no buttons and a click anywhere on it passes the plot to
 * the callback. Without one, it shows view and go-to buttons that send the plot id to the server
 * to open its menu or to teleport. The type field appears only when the NATURAL_PLOTS flag is
 * enabled. Rendering skips whichever parts are null.
 */
package com.sydalix.mod.client.gui.plot;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.plot.PlotInfo;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPlotMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlotTeleportPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class PlotListItemWidget extends ECWidget {

	private final PlotInfo plotInfo;
	private final Consumer<PlotInfo> onSelect;
	private final ECField nameField;
	private final ECField typeField;
	private final ECButton viewButton;
	private final ECButton goToButton;

	/**
	 * Button mode: the main constructor sets the height to 50, and this line then replaces it with
	 * GuiUtil.getSpacedLineHeight() so list rows stack one spaced line apart.
	 */
	protected PlotListItemWidget(final int x, final int y, final int width, final PlotInfo plotInfo) {
		this(x, y, width, plotInfo, null);
		this.setHeight(GuiUtil.getSpacedLineHeight());
	}

	protected PlotListItemWidget(
		final int x,
		final int y,
		final int width,
		final PlotInfo plotInfo,
		final Consumer<PlotInfo> onSelect
	) {
		super(x, y, width, 50);
		this.plotInfo = plotInfo;
		this.nameField = ECField
			.Builder.start(this.dx(0), this.dy(0), width)
			.withValue(plotInfo.name())
			.complete();
		// The flag is read once at construction, so turning it on or off later does not change
		// rows already built.
		if (FeatureFlag.NATURAL_PLOTS.isEnabled()) {
			this.typeField = ECField
				.Builder.start(this.dx(width - 100), this.dy(0), width)
				.withValue(plotInfo.type().name())
				.complete();
		} else {
			this.typeField = null;
		}

		// Exactly one of the two groups is set, either onSelect or both buttons, and onClick
		// relies on that.
		if (onSelect != null) {
			this.viewButton = null;
			this.goToButton = null;
			this.onSelect = onSelect;
		} else {
			// Both buttons are 30 wide and fill the last 60 of the row: view at width - 60, go-to
			// at width - 30.
			this.viewButton = ECButton.Builder
				.start(this.dx(width - 60), this.dy(0), 30, GuiUtil.getSpacedLineHeight())
				.withLabel(I18n.getLabel("plot.list.menu.button.view.label"))
				.withOnClick(this::onViewClick)
				.complete();
			this.goToButton = ECButton.Builder
				.start(this.dx(width - 30), this.dy(0), 30, GuiUtil.getSpacedLineHeight())
				.withLabel(I18n.getLabel("plot.list.menu.button.go-to.label"))
				.withOnClick(this::onTpClick)
				.complete();
			this.onSelect = null;
		}
	}

	private void onViewClick() {
		final ServerBoundPlotMenuOpenPacket packet = new ServerBoundPlotMenuOpenPacket(this.plotInfo.id());
		Network.sendToServer(packet);
	}

	private void onTpClick() {
		final ServerBoundPlotTeleportPacket packet = new ServerBoundPlotTeleportPacket(this.plotInfo.id());
		Network.sendToServer(packet);
	}

	@Override
	public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
		this.nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
		if (this.typeField != null) {
			this.typeField.m_6305_(poseStack, mouseX, mouseY, partialTick);
		}
		if (this.viewButton != null) {
			this.viewButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
		}
		if (this.goToButton != null) {
			this.goToButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
		}
	}

	@Override
	protected boolean onClick(final double mouseX, final double mouseY, final int action) {
		// In select mode the whole row counts as a hit and the buttons are never asked.
		if (this.onSelect != null) {
			this.onSelect.accept(this.plotInfo);
			return true;
		}

		// View is tried first, and the || stops at the first button that reports handling the
		// click, so go-to is asked only when view declines.
		return this.viewButton.m_6375_(mouseX, mouseY, action) || this.goToButton.m_6375_(mouseX, mouseY, action);
	}
}
