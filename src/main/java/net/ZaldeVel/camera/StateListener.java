/*
 * Told true when the cabin gauge panel opens and false when it closes.
 */
package net.ZaldeVel.camera;

public interface StateListener {
    void onCabinDisplayToggled(boolean on);
}
