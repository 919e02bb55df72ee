/*
 * Draws a small map of plot areas around a target, with a colour key beside it. Area lists given
 * to the constructor or to setPlotItems are first shifted so the smallest x and z become 0, then
 * scaled to fit the widget. The stored items are therefore already in widget-relative pixels, and
 * rendering only adds the dx/dy offset. Each item is filled in one colour: red if it overlaps,
 * otherwise a colour chosen by its type. The widget ignores clicks.
 */
package com.sydalix.mod.client.gui.plot;

import com.sydalix.common.Argb;
import com.sydalix.common.coordinate.Area2D;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.plot.PlotNearbyAreaMapItem;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

public class PlotNaturalNearbyMapWidget extends ECWidget {
	private static final Argb TARGET_AREA_COLOR = Argb.ARGB_GREEN;
	private static final Argb OTHER_PLOTS_COLOR = Argb.ARGB_YELLOW;
	private static final Argb SPAWN_AREA_COLOR = Argb.ARGB_PINK;
	private static final Argb CONFLICT_AREA_COLOR = Argb.ARGB_RED;

	/**
	 * Holds the shifted and scaled copies, not the lists that callers passed in.
	 */
	private List<PlotNearbyAreaMapItem> plotItems;

	private final String targetAreaKey = I18n.getLabel("plot.natural.nearby-map-widget.key.target-area.label");
	private final String otherPlotsKey = I18n.getLabel("plot.natural.nearby-map-widget.key.other-plot.label");
	private final String spawnKey = I18n.getLabel("plot.natural.nearby-map-widget.key.spawn.label");
	private final String conflictAreaKey = I18n.getLabel("plot.natural.nearby-map-widget.key.conflict-area.label");

	public PlotNaturalNearbyMapWidget(
		final int x,
		final int y,
		final int width,
		final int height,
		final List<PlotNearbyAreaMapItem> plotItems
	) {
		super(x, y, width, height);
		this.plotItems = this.prepareItems(plotItems);
	}

	public void setPlotItems(final List<PlotNearbyAreaMapItem> plotItems) {
		this.plotItems = this.prepareItems(plotItems);
	}

	private List<PlotNearbyAreaMapItem> prepareItems(final List<PlotNearbyAreaMapItem> items) {
		// An empty list is returned as is. A non-empty list whose items have no areas still
		// reaches buildEnclosingArea and throws there.
		if (items.isEmpty()) {
			return items;
		}

		final Area2D enclosingArea = this.buildEnclosingArea(items);
		final int xOffset = -enclosingArea.x1();
		final int zOffset = -enclosingArea.z1();
		// The rightmost 80 pixels are left free for the key
		final float scaleFactor = enclosingArea.x2() + xOffset > enclosingArea.z2() + zOffset
			? (float)((this.f_93618_ - 80.0) / (enclosingArea.x2() + xOffset))
			: (float)((double)this.f_93619_ / (enclosingArea.z2() + zOffset));

		return items.stream()
			.map(p -> {
				// Each area is shifted before it is scaled, so scaling starts from the enclosing
				// area's corner at 0,0. Each item keeps its type and overlap flag.
				final List<Area2D> newAreas = p.areas().stream()
					.map(a -> a.shiftX(xOffset).shiftZ(zOffset))
					.map(a -> a.transformScale(scaleFactor))
					.toList();
				return new PlotNearbyAreaMapItem(newAreas, p.type(), p.hasOverlap());
			})
			.toList();
	}

	private Area2D buildEnclosingArea(final List<PlotNearbyAreaMapItem> items) {
		final List<Area2D> allAreas = items.stream().flatMap(p -> p.areas().stream()).toList();

		if (allAreas.isEmpty()) {
			throw new IllegalArgumentException("No areas provided");
		}

		// Null means no value yet, so the first area sets all four bounds.
		Integer left = null;
		Integer right = null;
		Integer top = null;
		Integer bottom = null;
		for (final Area2D area : allAreas) {
			if (left == null || area.x1() < left) {
				left = area.x1();
			}

			if (top == null || area.z1() < top) {
				top = area.z1();
			}

			if (right == null || area.x2() > right) {
				right = area.x2();
			}

			if (bottom == null || area.z2() > bottom) {
				bottom = area.z2();
			}
		}
		return new Area2D(left, right, top, bottom);
	}

	@Override
	protected boolean onClick(final double mouseX, final double mouseY, final int action) {
		// Returning false leaves the click unhandled by this widget.
		return false;
	}

	@Override
	public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
		// Areas are drawn before the key, so the key is painted over any area that reaches into
		// its column.
		this.renderAreas(poseStack);
		this.renderKey(poseStack);
	}

	private void renderAreas(final PoseStack poseStack) {
		for (final PlotNearbyAreaMapItem plotItem : this.plotItems) {
			final Argb color = this.determineColor(plotItem);
			for (final Area2D area : plotItem.areas()) {
				m_93172_(poseStack, this.dx(area.x1()), this.dy(area.z1()), this.dx(area.x2()), this.dy(area.z2()), color.getIntValue());
			}
		}
	}

	private void renderKey(final PoseStack poseStack) {
		// Key rows sit 20 apart at 5, 25, 45 and 65. Each has a 10-pixel square at f_93618_ - 75
		// and its label 15 further right at f_93618_ - 60, inside the 80 pixels left free in
		// prepareItems.
		GuiUtil.drawFilledSquare(poseStack, this.dx(this.f_93618_ - 75), this.dy(5), 10, 10, TARGET_AREA_COLOR);
		m_93236_(poseStack, this.getFont(), this.targetAreaKey, this.dx(this.f_93618_ - 60), this.dy(5), GuiConstants.COLOR_WHITE);

		GuiUtil.drawFilledSquare(poseStack, this.dx(this.f_93618_ - 75), this.dy(25), 10, 10, OTHER_PLOTS_COLOR);
		m_93236_(poseStack, this.getFont(), this.otherPlotsKey, this.dx(this.f_93618_ - 60), this.dy(25), GuiConstants.COLOR_WHITE);

		GuiUtil.drawFilledSquare(poseStack, this.dx(this.f_93618_ - 75), this.dy(45), 10, 10, SPAWN_AREA_COLOR);
		m_93236_(poseStack, this.getFont(), this.spawnKey, this.dx(this.f_93618_ - 60), this.dy(45), GuiConstants.COLOR_WHITE);

		GuiUtil.drawFilledSquare(poseStack, this.dx(this.f_93618_ - 75), this.dy(65), 10, 10, CONFLICT_AREA_COLOR);
		m_93236_(poseStack, this.getFont(), this.conflictAreaKey, this.dx(this.f_93618_ - 60), this.dy(65), GuiConstants.COLOR_WHITE);
	}

	private Argb determineColor(final PlotNearbyAreaMapItem item) {
		// Overlap is checked first, so a target area that overlaps is drawn red, not green.
		if (item.hasOverlap()) {
			return PlotNaturalNearbyMapWidget.CONFLICT_AREA_COLOR;
		}

		// The switch expression has no default, so every constant of the type must have a case;
		// adding a constant stops this from compiling until a case is added for it.
		return switch (item.type()) {
			case TARGET -> PlotNaturalNearbyMapWidget.TARGET_AREA_COLOR;
			case PLOT -> PlotNaturalNearbyMapWidget.OTHER_PLOTS_COLOR;
			case SPAWN -> PlotNaturalNearbyMapWidget.SPAWN_AREA_COLOR;
		};
	}
}
