/*
 * Told true while ThrottleController opens its panel and false when it closes.
 */
package net.ZaldeVel.camera;

public interface ThrottleListener {
    void onThrottleDisplayToggled(boolean on);
}
