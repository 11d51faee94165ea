package net.ZaldeVel.throwing;

import org.openmali.vecmath2.Point3f;

/**
 * Told the primary camera position once per frame by the game loop.
 */
public interface PointListener {

    void onPoint(Point3f position);
}
