/*
 * Draws a list of 2D areas as filled rectangles in one color, fitted into the widget. The
 * constructor runs prepareAreas, which takes the bounding box from buildEnclosingArea, shifts
 * every area so that box starts at zero on both axes, and scales all of them by one factor. The
 * prepared list is fixed after construction, and m_6305_ draws it every frame with z as the
 * vertical axis. Clicks are never consumed.
 */
package com.sydalix.mod.client.gui.components;

import com.sydalix.common.Argb;
import com.sydalix.common.coordinate.Area2D;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

public class AreaDisplayWidget extends ECWidget {

    private final List<Area2D> areas;
    private final Argb color;

    public AreaDisplayWidget(int x, int y, int width, int height, List<Area2D> areas, Argb color) {
        super(x, y, width, height);
        this.areas = prepareAreas(areas);
        this.color = color;
    }

    /**
     * Normalises areas once at construction; the scale factor is taken from whichever axis of the
     * enclosing area has the larger span, so the other axis may overflow the widget.
     */
    private List<Area2D> prepareAreas(List<Area2D> areas) {
        Area2D enclosingArea = buildEnclosingArea(areas);
        int xOffset = -enclosingArea.x1();
        int zOffset = -enclosingArea.z1();

        // Example: an enclosing box from x 10 to 50 and z 0 to 20 gives offsets -10 and 0 and
        // spans 40 and 20, so the x branch wins and factor is f_93618_ / 40, which is 2.0 when
        // f_93618_ is 80.
        float factor = enclosingArea.x2() + xOffset > enclosingArea.z2() + zOffset
            ? (float)((double) f_93618_ / (enclosingArea.x2() + xOffset))
            : (float)((double) f_93619_ / (enclosingArea.z2() + zOffset));

        // Shifting before scaling keeps the box corner at zero; scaling first would leave the
        // unscaled offsets wrong for the scaled coordinates.
        areas = areas.stream()
            .map(a -> a.shiftX(xOffset).shiftZ(zOffset))
            .map(a -> a.transformScale(factor))
            .toList();

        return areas;
    }

    private Area2D buildEnclosingArea(List<Area2D> areas) {
        // An empty list has no bounds to fit, so construction fails here.
        if(areas.isEmpty())
            throw new IllegalArgumentException("No areas provided");

        // Nulls mark unset bounds so the first area seeds all four; each bound is then the minimum
        // or maximum over all areas, taken independently per side.
        Integer left = null, right = null, top = null, bottom = null;
        for(Area2D area : areas) {

            if(left == null || area.x1() < left)
                left = area.x1();

            if(top == null || area.z1() < top)
                top = area.z1();

            if(right == null || area.x2() > right)
                right = area.x2();

            if(bottom == null || area.z2() > bottom)
                bottom = area.z2();

        }

        return new Area2D(left, right, top, bottom);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        return false;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        for(Area2D area : areas)
            m_93172_(
                poseStack,
                dx(area.x1()),
                dy(area.z1()),
                dx(area.x2()),
                dy(area.z2()),
                color.getIntValue()
            );
    }

}
