/*
 * Told true while PlaybackOverlay counts down to showing, and false after a hide.
 */
package net.ZaldeVel.camera;

public interface PlaybackListener {

    public void onVisibilityChanged2(boolean visible);
}
