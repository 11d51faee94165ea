package net.ZaldeVel.camera;

/**
 * Told when the velocity effect is attached (true) or removed (false).
 */
public interface ToggleListener {
    void onToggle( boolean state );
}
