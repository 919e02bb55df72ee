/*
 * Mutable world position made of x, y and z coordinates, a dimension name and two float rotations.
 * Each field has a getter plus two writers that perform the same assignment: a method named after
 * the field and a JavaBean setter.
 */
package com.sydalix.api.common;

public class APILocationDto {
    private double x;
    private double y;
    private double z;
    private String dimension;
    private float rotationY;
    private float rotationX;

    /**
     * The no-arg constructor leaves coordinates and rotations at zero and dimension null until
     * they are set.
     */
    public APILocationDto() { }

    /**
     * Argument order puts rotationY before rotationX, so swapping them silently stores the wrong
     * rotations.
     */
    public APILocationDto(double x, double y, double z, String dimension, float rotationY, float rotationX) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
        this.rotationY = rotationY;
        this.rotationX = rotationX;
    }

    public double getX() { return x; }
    public void x(double value) { x = value; }
    public void setX(double x) { this.x = x; }

    public double getY() { return y; }
    public void y(double value) { y = value; }
    public void setY(double y) { this.y = y; }

    public double getZ() { return z; }
    public void z(double value) { z = value; }
    public void setZ(double z) { this.z = z; }

    public String getDimension() { return dimension; }
    public void dimension(String value) { dimension = value; }
    public void setDimension(String dimension) { this.dimension = dimension; }

    public float getRotationY() { return rotationY; }
    public void rotationY(float value) { rotationY = value; }
    public void setRotationY(float rotationY) { this.rotationY = rotationY; }

    public float getRotationX() { return rotationX; }
    public void rotationX(float value) { rotationX = value; }
    public void setRotationX(float rotationX) { this.rotationX = rotationX; }
    
    /**
     * Reads through the getters and labels dimension as world, e.g. x=1.0, y=64.0, z=-3.5,
     * world=null, rotY=90.0, rotX=0.0.
     */
    @Override
    public String toString() {
        return String.format("x=%s, y=%s, z=%s, world=%s, rotY=%s, rotX=%s", getX(), getY(), getZ(), getDimension(), getRotationY(), getRotationX());
    }
}
