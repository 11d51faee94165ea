/*
 * Mutable holder for one surface sample: position, validity flag and texture coordinates.
 */
package net.ZaldeVel.collision;

public final class SampleData {
    public float posX;
    public float posY;
    public float posZ;
    public boolean valid;
    public float texU;
    public float texV;
}
