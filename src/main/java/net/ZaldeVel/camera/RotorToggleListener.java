/*
 * Callback receiving a single boolean on or off state.
 */
package net.ZaldeVel.camera;

public interface RotorToggleListener {
    void onRotorToggle( boolean state );
}
