/*
 * Holds colour values, as packed ints read from Argb, that the screens pass to their text drawing
 * calls so they share one palette. It holds static constants only, and the private constructor
 * stops instances from being made.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.Argb;

public class GuiConstants
{
    private GuiConstants()
    {
    }

    /**
     * The COLOR_SOLID group reads Argb's plain named colours, while the group from COLOR_BLACK
     * down reads Argb's ARGB_MC colours; the two sets are separate constants even where their
     * names match.
     */
    public static final int COLOR_SOLID_WHITE = Argb.ARGB_WHITE.getIntValue();
    public static final int COLOR_SOLID_RED = Argb.ARGB_RED.getIntValue();
    public static final int COLOR_SOLID_YELLOW = Argb.ARGB_YELLOW.getIntValue();
    public static final int COLOR_SOLID_GREEN = Argb.ARGB_GREEN.getIntValue();
    public static final int COLOR_SOLID_AQUA = Argb.ARGB_AQUA.getIntValue();
    public static final int COLOR_SOLID_BLUE = Argb.ARGB_BLUE.getIntValue();
    public static final int COLOR_SOLID_PINK = Argb.ARGB_PINK.getIntValue();
    public static final int COLOR_SOLID_BLACK = Argb.ARGB_BLACK.getIntValue();

    public static final int COLOR_BLACK = Argb.ARGB_MC_BLACK.getIntValue();
    public static final int COLOR_DARK_BLUE = Argb.ARGB_MC_DARK_BLUE.getIntValue();
    public static final int COLOR_DARK_GREEN = Argb.ARGB_MC_DARK_GREEN.getIntValue();
    public static final int COLOR_DARK_AQUA = Argb.ARGB_MC_DARK_AQUA.getIntValue();
    public static final int COLOR_DARK_RED = Argb.ARGB_MC_DARK_RED.getIntValue();
    public static final int COLOR_DARK_PURPLE = Argb.ARGB_MC_DARK_PURPLE.getIntValue();
    public static final int COLOR_GOLD = Argb.ARGB_MC_GOLD.getIntValue();
    public static final int COLOR_GRAY = Argb.ARGB_MC_GRAY.getIntValue();
    public static final int COLOR_DARK_GRAY = Argb.ARGB_MC_DARK_GRAY.getIntValue();
    public static final int COLOR_BLUE = Argb.ARGB_MC_BLUE.getIntValue();
    public static final int COLOR_GREEN = Argb.ARGB_MC_GREEN.getIntValue();
    public static final int COLOR_AQUA = Argb.ARGB_MC_AQUA.getIntValue();
    public static final int COLOR_RED = Argb.ARGB_MC_RED.getIntValue();
    public static final int COLOR_LIGHT_PURPLE = Argb.ARGB_MC_LIGHT_PURPLE.getIntValue();
    public static final int COLOR_YELLOW = Argb.ARGB_MC_YELLOW.getIntValue();
    public static final int COLOR_WHITE = Argb.ARGB_MC_WHITE.getIntValue();

    /**
     * Branding colours alias the dark and light aqua values, and the window title colours alias
     * branding, so changing COLOR_EC_BRANDING_DARK also changes COLOR_WINDOW_TITLE_PRIMARY. These
     * must stay below the constants they read, since static fields are initialised in textual
     * order.
     */
    public static final int COLOR_EC_BRANDING_DARK = GuiConstants.COLOR_DARK_AQUA;
    public static final int COLOR_EC_BRANDING_LIGHT = GuiConstants.COLOR_AQUA;

    /**
     * Opaque, with red 235, green 66 and blue 38.
     */
    public static final int COLOR_STRONGER_RED = new Argb(255, 235, 66, 38).getIntValue();

    public static final int COLOR_WINDOW_TITLE_PRIMARY = GuiConstants.COLOR_EC_BRANDING_DARK;
    public static final int COLOR_WINDOW_TITLE_SECONDARY = GuiConstants.COLOR_EC_BRANDING_LIGHT;
}
