package net.ZaldeVel.aero;

/**
 * Chord and span of a surface.
 */
public interface HasGeometry {

    public float getChordLength();

    public float getSpan();
}
