/*
 * Draws a white version label in the window's bottom-right corner, and only for development
 * builds. setup runs before each render, fetches build information and measures the label, so the
 * position methods can anchor its right and bottom edges to the window edges. On a non-dev build
 * the label stays null and nothing is drawn.
 */
package com.sydalix.mod.client.hud;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.version.BuildInformation;
import com.sydalix.mod.client.gui.GuiUtil;
import com.mojang.blaze3d.platform.Window;

public class BuildInformationHudElement extends HudElement {

    private String label = null;

    @Override
    protected void setup(Window window) {
        BuildInformation buildInformation = BuildInformation.get();

        if (buildInformation.isDevBuild()) {
            label = I18n.getLabel("build-information-display.dev-build", buildInformation.getVersionString());
            width = GuiUtil.getStandardTextWidth(label);
            height = GuiUtil.getStandardLineHeight();
        }
    }

    @Override
    protected int getXPosition() {
        // Subtracting the measured width right-aligns the label; until a dev-build setup measures
        // it, width is 0 and x sits at the window's right edge.
        return getWindowWidth() - width;
    }

    @Override
    protected int getYPosition() {
        return getWindowHeight() - height;
    }

    @Override
    protected void render() {
        if (label != null) {
            renderString(0, 0, label, Argb.ARGB_WHITE);
        }
    }

    @Override
    protected void reset() {
        label = null;
    }
}
