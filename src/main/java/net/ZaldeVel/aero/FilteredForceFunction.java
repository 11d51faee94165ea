/*
 * Force law that multiplies a by a curve built from samples and evaluated at b.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.curve.Curve;

public final class FilteredForceFunction implements ForceFunction {
    private Curve filter;

    public FilteredForceFunction(float[] a, float m) {
        filter = Curve.fromSamples(a);
        // 6 degrees in radians
        filter.setMin(0.10471976f);
        // When m is positive, setMin is called again with 1/m and setMax with m; m = 4 gives 0.25
        // and 4.
        if (m > 0f) {
            filter.setMin(1f / m);
            filter.setMax(m);
        }
    }

    @Override
    public final float evaluate(float a, float b) {
        return filter.evaluate(b) * a;
    }
}
