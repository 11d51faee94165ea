/*
 * Told true while CompassOverlay2 counts down to showing, and false after a hide.
 */
package net.ZaldeVel.camera;

public interface ShowListener {

    public void onVisibilityChanged4(boolean visible);
}
