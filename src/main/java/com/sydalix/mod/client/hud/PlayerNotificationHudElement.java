/*
 * Draws an 8 by 8 bell icon at x 80, y 5 while the count set by other code is above zero; the
 * count's actual value is never shown.
 */
package com.sydalix.mod.client.hud;

import com.sydalix.mod.Resources;

public class PlayerNotificationHudElement extends HudElement {

    private static int count = 0;

    public static void setCount(int count) {
        PlayerNotificationHudElement.count = count;
    }

    @Override
    protected int getXPosition() {
        return 80;
    }

    @Override
    protected int getYPosition() {
        return 5;
    }

    @Override
    protected void render() {
        if (count > 0) {
            renderImage(0, 0, 8, 8, Resources.getTextures().getGui().get("bell.png"));
        }
    }

    @Override
    protected void reset() {
        count = 0;
    }
}
