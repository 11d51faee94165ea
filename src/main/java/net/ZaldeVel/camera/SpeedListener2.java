/*
 * Told true while SpeedDisplay counts down to showing, and false after a hide.
 */
package net.ZaldeVel.camera;

public interface SpeedListener2 {

    public void onVisibilityChanged3(boolean visible);
}
