/*
 * Callback through which OverlayEffectController reports its overlay being created (true) or
 * removed (false).
 */
package net.ZaldeVel.camera;

public interface OverlayStateListener {
    void onOverlayActiveChanged(boolean bl);
}
