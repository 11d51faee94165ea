/*
 * Callback receiving true when the HUD overlay appears and false when it is removed.
 */
package net.ZaldeVel.camera;

public interface HudToggleListener {
    void onHudToggle( boolean state );
}
