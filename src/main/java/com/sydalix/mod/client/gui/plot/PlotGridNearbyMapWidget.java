/*
 * Draws a top-down map of nearby plots. Each plot's grid coordinates become 14-pixel coloured
 * squares on a 15-pixel pitch, coloured by the item's type, with a colour key in the top-right.
 * The constructor converts the incoming items once into MapSquareGroups holding pixel centres, so
 * m_6305_ only paints precomputed rectangles and then the key. Clicks are never handled.
 */
package com.sydalix.mod.client.gui.plot;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.plot.PlotCoordinate;
import com.sydalix.core.plot.map.grid.PlotGridMapItem;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PlotGridNearbyMapWidget extends ECWidget {

    /**
     * One plot after conversion: its id, the pixel centres of its squares relative to the widget
     * origin, and its fill colour.
     */
    private record MapSquareGroup(int id, List<MapSquareGroup.MapSquare> mapSquares, Argb color) {

        private record MapSquare(int x, int y) {}
    }

    private static final Argb CURRENT_PLOT_COLOR = Argb.ARGB_BLUE;
    private static final Argb OWNED_PLOT_COLOR = Argb.ARGB_GREEN;
    private static final Argb ACCESS_PLOT_COLOR = Argb.ARGB_YELLOW;
    private static final Argb NO_ACCESS_PLOT_COLOR = Argb.ARGB_RED;

    private final List<MapSquareGroup> mapItems;
    /**
     * Key labels are looked up once per widget, not on every m_6305_ call.
     */
    private final String currentPlotLabel = I18n.getLabel("plot.nearby-map-widget.key.current.label");
    private final String ownedPlotLabel = I18n.getLabel("plot.nearby-map-widget.key.owned.label");
    private final String accessPlotLabel = I18n.getLabel("plot.nearby-map-widget.key.access.label");
    private final String noAccessPlotLabel = I18n.getLabel("plot.nearby-map-widget.key.no-access.label");

    protected PlotGridNearbyMapWidget(int x, int y, int width, int height, List<PlotGridMapItem> mapItems) {
        super(x, y, width, height);
        this.mapItems = prepareItems(mapItems);
    }

    private List<MapSquareGroup> prepareItems(List<PlotGridMapItem> mapItems) {
        // An empty input gives an empty map, because the get(0) lookups below would fail on an
        // empty list.
        if (mapItems.isEmpty()) {
            return Collections.emptyList();
        }
        // Sorting serves only to read the smallest X and Z across every coordinate of every plot,
        // which become the map origin.
        List<Integer> xValues = mapItems.stream().map(PlotGridMapItem::coordinates).flatMap(Collection::stream).map(PlotCoordinate::getX).sorted().toList();
        List<Integer> zValues = mapItems.stream().map(PlotGridMapItem::coordinates).flatMap(Collection::stream).map(PlotCoordinate::getZ).sorted().toList();
        int minX = xValues.get(0);
        int minZ = zValues.get(0);
        return mapItems.stream().map(p ->
            new MapSquareGroup(
                p.plotId(),
                p.coordinates().stream().map(c ->
                    new MapSquareGroup.MapSquare(
                        ((c.getX() - minX) * 15) + 7,
                        ((c.getZ() - minZ) * 15) + 7
                    )
                ).toList(),
                determineColor(p)
            )
        ).toList();
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Returns false for every click, so the map never consumes one.
        return false;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        renderAreas(poseStack);
        // The key is painted after the areas, so it covers any squares that reach the top-right
        // corner.
        renderKey(poseStack);
    }

    private void renderAreas(PoseStack poseStack) {
        for (MapSquareGroup plotItem : mapItems) {
            for (MapSquareGroup.MapSquare square : plotItem.mapSquares) {
                // Each square spans its centre plus or minus 7, leaving a 1 pixel gap on the 15
                // pixel pitch. A centre of 37 covers 30 to 44 from the widget's left edge.
                m_93172_(
                    poseStack,
                    dx(square.x() - 7),
                    dy(square.y() - 7),
                    dx(square.x() + 7),
                    dy(square.y() + 7),
                    plotItem.color().getIntValue()
                );
            }
        }
    }

    private Argb determineColor(PlotGridMapItem item) {
        // Each item type maps to the same constant that renderKey draws, so the map and its key
        // always agree.
        return switch (item.type()) {
            case OWNED_PLOT -> OWNED_PLOT_COLOR;
            case ACCESS_PLOT -> ACCESS_PLOT_COLOR;
            case NO_ACCESS_PLOT -> NO_ACCESS_PLOT_COLOR;
            case CURRENT_PLOT -> CURRENT_PLOT_COLOR;
        };
    }

    private void renderKey(PoseStack poseStack) {
        // Four rows 20 pixels apart, starting at y 5. Swatches start 85 pixels left of f_93618_,
        // and labels start 70 pixels left, 5 pixels past the 10 pixel swatch.
        int keySize = 10;
        GuiUtil.drawFilledSquare(poseStack, dx(f_93618_ - 85), dy(5), keySize, keySize, CURRENT_PLOT_COLOR);
        m_93236_(poseStack, getFont(), currentPlotLabel, dx(f_93618_ - 70), dy(5), GuiConstants.COLOR_WHITE);
        GuiUtil.drawFilledSquare(poseStack, dx(f_93618_ - 85), dy(25), keySize, keySize, OWNED_PLOT_COLOR);
        m_93236_(poseStack, getFont(), ownedPlotLabel, dx(f_93618_ - 70), dy(25), GuiConstants.COLOR_WHITE);
        GuiUtil.drawFilledSquare(poseStack, dx(f_93618_ - 85), dy(45), keySize, keySize, ACCESS_PLOT_COLOR);
        m_93236_(poseStack, getFont(), accessPlotLabel, dx(f_93618_ - 70), dy(45), GuiConstants.COLOR_WHITE);
        GuiUtil.drawFilledSquare(poseStack, dx(f_93618_ - 85), dy(65), keySize, keySize, NO_ACCESS_PLOT_COLOR);
        m_93236_(poseStack, getFont(), noAccessPlotLabel, dx(f_93618_ - 70), dy(65), GuiConstants.COLOR_WHITE);
    }
}
