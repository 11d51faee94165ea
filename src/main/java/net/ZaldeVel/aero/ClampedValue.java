/*
 * Caches a schedule's output at full input 1.0 and returns it clamped to [0, 1]. getValue yields 0
 * until update has run.
 */
package net.ZaldeVel.aero;

public final class ClampedValue {

    private float cachedValue;
    private ActuatorSchedule source;

    public ClampedValue(ActuatorSchedule source) {
        this.source = source;
    }

    public final void update() {
        cachedValue = source.apply(1.0F);
    }

    public final float getValue() {
        float v = cachedValue;
        if (v < 0.0F) {
            v = 0.0F;
        }
        if (v > 1.0F) {
            v = 1.0F;
        }
        return v;
    }
}
