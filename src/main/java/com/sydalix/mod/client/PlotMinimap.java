/*
 * Draws a square plot minimap whose left edge sits 82 units before window.m_85445_(), at y 0. It
 * draws a one-unit border, an 80 by 80 background, a filled rectangle for each area of each plot,
 * coloured by the viewer's ownership or access, and a small red crosshair at the centre. One
 * shared instance holds the plot list, which setPlotsToShow replaces whole.
 */
package com.sydalix.mod.client;

import com.sydalix.common.Argb;
import com.sydalix.common.coordinate.Area2D;
import com.sydalix.core.plot.map.natural.PlotNaturalMapItem;
import com.sydalix.mod.client.gui.GuiUtil;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

public class PlotMinimap {
    private final static Argb COLOR_BORDER = Argb.ARGB_BLACK;
    private final static Argb COLOR_BACKGROUND = Argb.ARGB_GREEN;
    private final static Argb COLOR_CROSS_HAIR = Argb.ARGB_RED;
    private final static Argb COLOR_PLOT_OWNED = Argb.ARGB_BLUE;
    private final static Argb COLOR_PLOT_ACCESS = Argb.ARGB_YELLOW;
    private final static Argb COLOR_PLOT_NO_ACCESS = Argb.ARGB_MC_GRAY;
    
    private final static int SIZE_CROSS_HAIR = 2;

    private final static PlotMinimap instance = new PlotMinimap();
    
    public static PlotMinimap getInstance() {
        return instance;
    }
    

    private List<PlotNaturalMapItem> plotsToShow = new ArrayList<>(0);
    
    
    private PlotMinimap() {
        // Prevent external construction
    }
    
    
    /**
     * Keeps the caller's list by reference; passing null makes renderMap draw nothing at all, not
     * even the border or crosshair.
     */
    public void setPlotsToShow(List<PlotNaturalMapItem> plotsToShow) {
        this.plotsToShow = plotsToShow;
    }
    
    
    protected void renderMap(Window window, PoseStack poseStack) {
        if (plotsToShow == null) {
            return;
        }
        
        int startingX = window.m_85445_() - 82;
        
        GuiUtil.drawSquare(poseStack, 
            startingX, 
            0, 
            82,
            82, 
            1, 
            COLOR_BORDER);           
        GuiUtil.drawFilledSquare(poseStack, 
            startingX + 1, 
            1, 
            80,
            80, 
            COLOR_BACKGROUND);
        
        for (PlotNaturalMapItem item : plotsToShow) {
            Argb color = determineColor(item);
            
            for (Area2D area : item.areas()) {
                // Area values are treated as offsets inside the 80 by 80 interior: x1 and z1 below
                // 0 become 0, and width and height are capped at 80, so x1 10, z1 5, width 30
                // draws at startingX + 11, y 6, 30 wide.
                GuiUtil.drawFilledSquare(poseStack,
                    Math.max(area.x1(), 0) + startingX + 1, 
                    Math.max(area.z1(), 0) + 1, 
                    Math.min(area.width(), 80), 
                    Math.min(area.height(), 80), 
                    color);
            }
        }

        // 41 is the middle of the box: the border starts at 0 and the interior covers 1 to 80.
        // Each crosshair arm reaches SIZE_CROSS_HAIR past the centre, and the end argument adds 1
        // past centerX + 2.
        int centerX = startingX + 41, centerY = 41;
        GuiUtil.drawHorizontalLine(poseStack,
            centerX - SIZE_CROSS_HAIR,
            centerX + SIZE_CROSS_HAIR + 1,
            centerY,
            1,
            COLOR_CROSS_HAIR);
        GuiUtil.drawVerticalLine(poseStack,
            centerX,
            centerY - SIZE_CROSS_HAIR,
            centerY + SIZE_CROSS_HAIR + 1,
            1,
            COLOR_CROSS_HAIR);
    }
    
    
    /**
     * Ownership is checked first, so a plot that is both owned and accessible gets the owned
     * colour; all other plots are gray.
     */
    private Argb determineColor(PlotNaturalMapItem item) {
        if (item.ownedByViewer()) {
            return COLOR_PLOT_OWNED;
        }
        if (item.accessibleByViewer()) {
            return COLOR_PLOT_ACCESS;
        }

        return COLOR_PLOT_NO_ACCESS;
    }
    
}
