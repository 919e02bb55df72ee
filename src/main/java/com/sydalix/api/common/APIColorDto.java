package com.sydalix.api.common;

/**
 * Mutable colour with channels in 0-255, filled in from a Groovy closure (e.g. "red 255; green 128").
 * Alpha starts at 255, so a closure that sets only the colour channels gives an opaque colour.
 */
public class APIColorDto {
    private int alpha = 255;
    private int red;
    private int green;
    private int blue;

    public APIColorDto() {
    }

    /**
     * Arguments are in alpha, red, green, blue order.
     */
    public APIColorDto(int alpha, int red, int green, int blue) {
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getAlpha() {
        return alpha;
    }

    /**
     * No range check: values outside 0-255 are stored as given.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * The short forms let a closure write "alpha 128" as a call. Each only calls its setter.
     */
    public void alpha(int alpha) {
        setAlpha(alpha);
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public void red(int red) {
        setRed(red);
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public void green(int green) {
        setGreen(green);
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public void blue(int blue) {
        setBlue(blue);
    }
}
