/*
 * Told true when AltitudeDisplay shows its display, and false when it removes it.
 */
package net.ZaldeVel.camera;

public interface AltitudeListener {

    public void onVisibilityChanged(boolean visible);
}
