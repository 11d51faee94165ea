/*
 * Told true when FlightController's wind panel opens and false when it closes.
 */
package net.ZaldeVel.camera;

public interface ToggleListener {
    void onWindDisplayToggled(boolean on);
}
