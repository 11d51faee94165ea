/*
 * Callback receiving the new on or off state of a toggled effect.
 */
package net.ZaldeVel.camera;

public interface EffectToggleListener {
    void onEffectToggle( boolean state );
}
