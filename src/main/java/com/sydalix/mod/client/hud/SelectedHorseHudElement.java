/*
 * Draws the selected horse's name in aqua at offset (5, 15). The name is turned into a colored
 * component once when set, and setting null or calling reset hides it.
 */
package com.sydalix.mod.client.hud;

import com.sydalix.common.Argb;
import com.sydalix.mod.util.ComponentUtil;

import net.minecraft.network.chat.TextComponent;

public class SelectedHorseHudElement extends HudElement {

    private static TextComponent horseNameComponent = null;

    public static void setSelectedHorseName(String name) {
        // Built once here so every frame reuses the same component.
        horseNameComponent = name != null ? ComponentUtil.buildColoredTextComponent(name) : null;
    }

    @Override
    protected int getXPosition() {
        return 5;
    }

    @Override
    protected int getYPosition() {
        return 15;
    }

    @Override
    protected void render() {
        TextComponent current = horseNameComponent;
        if (current != null) {
            renderString(0, 0, current, Argb.ARGB_MC_AQUA);
        }
    }

    @Override
    protected void reset() {
        horseNameComponent = null;
    }
}
