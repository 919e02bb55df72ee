/*
 * Centers a white location string at the top of the window. setLocationString sets static text
 * that every instance shares; setup measures it each frame so getXPosition can center the box, and
 * render centers the text on the box's middle.
 */
package com.sydalix.mod.client.hud;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.gui.GuiUtil;
import com.mojang.blaze3d.platform.Window;

public class LocationHudElement extends HudElement {

    private static String locationString = null;

    public static void setLocationString(String locationString) {
        LocationHudElement.locationString = locationString;
    }

    @Override
    protected void setup(Window window) {
        this.width = locationString != null
                ? GuiUtil.getStandardTextWidth(locationString)
                : 0;
    }

    @Override
    protected int getXPosition() {
        int windowCenter = getWindowWidth() / 2;
        // With a window 400 wide and text 60 wide, x is 200 - 30 = 170, and getCenterX adds 30, so
        // the text centers on 200.
        return windowCenter - width / 2;
    }

    @Override
    protected int getYPosition() {
        return 2;
    }

    @Override
    protected void render() {
        String current = locationString;
        if (current != null) {
            renderCenteredString(getCenterX(), 0, current, Argb.ARGB_WHITE);
        }
    }

    @Override
    protected void reset() {
        locationString = null;
    }
}
