/*
 * Callback through which EffectController reports its readout going on (true) or off (false).
 */
package net.ZaldeVel.camera;

public interface EffectStateListener {
    void onActiveChanged(boolean bl);
}
