package com.sydalix.core.plot;

/**
 * One square area of a natural plot, centred on x/z and reaching radius blocks out on each side.
 * The id is set once the row is inserted.
 */
public class NaturalPlotArea {

    /**
     * Not final, so setId can write back the inserted row's id.
     */
    private int id;

    private final int x;

    private final int z;

    /**
     * Counted from the centre on each side: x=10 with radius 5 reaches from x=5 to x=15.
     */
    private final int radius;

    public NaturalPlotArea(int id, int x, int z, int radius) {
        this.id = id;
        this.x = x;
        this.z = z;
        this.radius = radius;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public int getRadius() {
        return radius;
    }
}
