/*
 * Quadratic force law in the ratio r = b/u, scaled linearly by a and clamped at zero.
 */
package net.ZaldeVel.aero;

public final class QuadraticForceFunction implements ForceFunction {
    private float speedScale;
    private float base;
    private float slope;
    private float shape;
    private float gain;

    public QuadraticForceFunction(float s, float u, float a, float G) {
        speedScale = u;
        shape = s;
        // With these coefficients the quadratic is 2-s at r = 0 and 1 at r = 1 for any s; s = 1
        // gives 1 + r - r*r.
        base = 2f - s;
        slope = s * 2f - 1f;
        gain = a * G;
    }

    @Override
    public final float evaluate(float a, float b) {
        float r = b / speedScale;
        if (r >= 0f) {
            float F = gain / speedScale * a * (base + slope * r - shape * r * r);
            if (F <= 0f) F = 0;
            return F;
        } else {
            return 0f;
        }
    }
}
