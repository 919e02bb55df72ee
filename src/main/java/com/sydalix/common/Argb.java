/*
 * Immutable colour value with alpha, red, green and blue channels. The compact constructor
 * validates every channel, so each path that creates an instance goes through the same check: the
 * factories, withTransparency, invert and blend. Colours convert to and from a packed int and hex
 * strings, and the class holds a set of opaque named colour constants.
 */
package com.sydalix.common;

import com.sydalix.common.util.NumberUtils;

public record Argb(int alpha,int red,int green,int blue) {

    /**
     * The range used to check every channel, given as 0 and 255.
     */
    private static final Range<Integer> valueValidRange = Range.of(0,255);

    /**
     * Throws IllegalArgumentException for any channel that valueValidRange rejects. Red, for
     * example, is checked only after alpha has passed.
     */
    public Argb {
        if(!valueValidRange.containsValueWithin(alpha)) throw new IllegalArgumentException("Alpha value must be in the range 0-255");
        if(!valueValidRange.containsValueWithin(red)) throw new IllegalArgumentException("Red value must be in the range 0-255");
        if(!valueValidRange.containsValueWithin(green)) throw new IllegalArgumentException("Green value must be in the range 0-255");
        if(!valueValidRange.containsValueWithin(blue)) throw new IllegalArgumentException("Blue value must be in the range 0-255");
    }

    /**
     * Returns a copy with alpha replaced and the colour channels kept. The new alpha is validated
     * like any other.
     */
    public Argb withTransparency(int transparency){
        return new Argb(transparency,red,green,blue);
    }

    public int getIntValue(){
        // Packs the channels as AARRGGBB. When alpha is 128 or more, the top bit is set and the
        // int is negative. For example, (255,255,0,0) gives 0xFFFF0000, which is -65536.
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    public String getHexValue(){
        var color = getIntValue();
        // The 0xFFFFFF mask drops alpha, so the result is always #RRGGBB. For example,
        // (128,255,0,0) gives "#FF0000".
        return String.format("#%06X", (0xFFFFFF & color));
    }

    public Argb invert(){
        // Returns a copy with the red and blue channels swapped; alpha and green stay the same.
        return new Argb(alpha,blue,green,red);
    }

    /**
     * Combines two colours channel by channel using NumberUtils.average. The result still passes
     * through the constructor's range check.
     */
    public static Argb blend(Argb argb1,Argb argb2){
        return new Argb(
                NumberUtils.average(argb1.alpha(),argb2.alpha()),
                NumberUtils.average(argb1.red(),argb2.red()),
                NumberUtils.average(argb1.green(),argb2.green()),
                NumberUtils.average(argb1.blue(),argb2.blue())
                );
    }

    /**
     * The & 0xFF mask is required because >> sign-extends. For 0x80FF0000, value >> 24 is -128,
     * and masking turns it into alpha 128.
     */
    public static Argb fromIntValue(int value){
        int alpha = (value >> 24) & 0xFF;
        int red = (value >> 16) & 0xFF;
        int green = (value >> 8) & 0xFF;
        int blue = value & 0xFF;
        return new Argb(alpha, red, green, blue);
    }

    /**
     * Strips one leading '#', then reads two hex digits per channel. Six digits give an opaque
     * colour with alpha 255, and eight digits are read as AARRGGBB. For example, "#FF8000" gives
     * (255,255,128,0). A null input fails at startsWith, and a non-hex digit makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static Argb fromHexString(String hex) {
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }

        // Check the length of the hex string
        if (hex.length() != 6 && hex.length() != 8) {
            throw new IllegalArgumentException("Hex string must be in the format #RRGGBB or #AARRGGBB");
        }

        int alpha, red, green, blue;
        if (hex.length() == 6) { // #RRGGBB
            alpha = 255;
            red = Integer.parseInt(hex.substring(0, 2), 16);
            green = Integer.parseInt(hex.substring(2, 4), 16);
            blue = Integer.parseInt(hex.substring(4, 6), 16);
        } else { // #AARRGGBB
            alpha = Integer.parseInt(hex.substring(0, 2), 16);
            red = Integer.parseInt(hex.substring(2, 4), 16);
            green = Integer.parseInt(hex.substring(4, 6), 16);
            blue = Integer.parseInt(hex.substring(6, 8), 16);
        }

        return new Argb(alpha, red, green, blue);
    }

    /**
     * Named opaque colours; every constant below has alpha 255.
     */
    public static final Argb ARGB_WHITE = new Argb(255,255,255,255);
    public static final Argb ARGB_RED = new Argb(255,255,0,0);
    public static final Argb ARGB_YELLOW = new Argb(255,255,255,0);
    public static final Argb ARGB_GREEN = new Argb(255,0,255,0);
    public static final Argb ARGB_AQUA = new Argb(255,0,255,255);
    public static final Argb ARGB_BLUE = new Argb(255,0,0,255);
    public static final Argb ARGB_PINK = new Argb(255,255,0,255);
    public static final Argb ARGB_BLACK = new Argb(255,0,0,0);

    public static final Argb ARGB_MC_BLACK = new Argb(255,0,0,0);
    public static final Argb ARGB_MC_DARK_BLUE = new Argb(255,0,0,170);
    public static final Argb ARGB_MC_DARK_GREEN = new Argb(255,0,170,0);
    public static final Argb ARGB_MC_DARK_AQUA = new Argb(255,0,170,170);
    public static final Argb ARGB_MC_DARK_RED = new Argb(255,170,0,0);
    public static final Argb ARGB_MC_DARK_PURPLE = new Argb(255,170,0,170);
    public static final Argb ARGB_MC_GOLD = new Argb(255,255,170,0);
    public static final Argb ARGB_MC_GRAY = new Argb(255,170,170,170);
    public static final Argb ARGB_MC_DARK_GRAY = new Argb(255,85,85,85);
    public static final Argb ARGB_MC_BLUE = new Argb(255,85,85,255);
    public static final Argb ARGB_MC_GREEN = new Argb(255,85,255,85);
    public static final Argb ARGB_MC_AQUA = new Argb(255,85,255,255);
    public static final Argb ARGB_MC_RED = new Argb(255,255,85,85);
    public static final Argb ARGB_MC_LIGHT_PURPLE = new Argb(255,255,85,255);
    public static final Argb ARGB_MC_YELLOW = new Argb(255,255,255,85);
    public static final Argb ARGB_MC_WHITE = new Argb(255,255,255,255);


}
