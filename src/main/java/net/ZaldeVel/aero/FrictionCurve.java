/*
 * Piecewise force law over an angle a and a speed b, plus a speed-scaled force from a sampled
 * curve. evaluate wraps the angle, widens its limits by a speed-dependent slip while the angle
 * moves outward after an inside call, then returns a linear force inside the limits, a held force
 * within margin beyond them, and a fall-off to zero at plus or minus pi/2. It records lastRatio
 * and lastAngle for the next call. evaluateForce stores the curve sample that getDamping later
 * reads.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.curve.AngleCurve;

public final class FrictionCurve {
    private float ratio;
    private float negLimit;
    private float posLimit;
    private float span;
    private float baseOffset;
    float lastRatio;
    private float lastSample;
    private AngleCurve curve;
    private float scale;
    private float center;
    private float transition;
    private float margin;
    private float hysteresis;
    private float maxSpeed;
    private float slipGain;
    private float sideFactor;
    private boolean wasInside;
    private float lastAngle;
    private float dampingScale;

    public FrictionCurve(float l, float u, float s, float w, float h,
                         float s2, float m, float f, float c, float t, float r, float d, float b,
                         float curvature) {
        wasInside = true;
        if (b < 0.1f) b = 0.1f;
        if (b > 1f) b = 1f;
        // At the positive limit the force is scale*(u - center) = l and at the negative limit l -
        // l*(b+1) = -l*b; l 2, u 0.2 and b 1 give scale 10, center 0 and forces +2 and -2.
        scale = l * 0.5f * (b + 1) / u;
        posLimit = u;
        negLimit = -u;
        center = posLimit - l / scale;
        transition = l / w;
        hysteresis = h;
        margin = s;
        slipGain = s2;
        maxSpeed = m;
        sideFactor = f;
        baseOffset = c;
        span = t - c;
        ratio = r;
        dampingScale = d;
        curve = new AngleCurve(curvature);
    }

    public final float evaluate(float a, float b) {
        float factor = 1f;
        // wrap the angle into [-pi/2, pi/2]
        for (; a > 1.570796326794897f; a -= 6.283185307179586f) ;
        for (; a < -1.570796326794897f; a += 6.283185307179586f) ;
        // Angles the loops leave above pi/2 are turned by pi and weighted by sideFactor; 2.0
        // survives both loops and becomes about 0.858.
        if (a > 1.570796326794897f) {
            a -= 3.141592653589793f;
            factor = sideFactor;
        }
        float s = 0f;
        if (wasInside && Math.abs(a) > Math.abs(lastAngle)) {
            float v = b / maxSpeed;
            if (v > 1) v = 1f;
            s = slipGain * v;
        }
        wasInside = true;
        lastAngle = a;
        float u = negLimit - s;
        float v = posLimit + s;
        if (a >= u) {
            if (a <= v) {
                float f1 = a - u + margin;
                float f2 = v + margin - a;
                if (f2 < f1) f1 = f2;
                // lastRatio is 0 midway between the margin-widened edges and rises to 1 at either
                // outer edge.
                lastRatio = 1f - (f1 * 2) / (v - u + 2 * margin);
                return scale * (a - center) * factor;
            } else {
                if (a <= v + margin) {
                    lastRatio = 1f - (v + margin - a) * 2 / (v - u + 2 * margin);
                    return scale * (v - center) * factor;
                } else {
                    lastRatio = 1f;
                    wasInside = false;
                    float Fmax = scale * (v - center);
                    float Fmin = Fmax * hysteresis;
                    // Past the margin the force falls with slope transition from Fmax, reaching
                    // Fmin at b1 beyond the edge, then drops linearly to zero at pi/2.
                    float b1 = (Fmax - Fmin) / transition;
                    if (a <= v + margin + b1) {
                        return factor * (Fmax - transition * (a - (v + margin)));
                    } else {
                        return factor *
                                (1f - (a - (v + margin + b1)) / (1.5707964f - (v + margin + b1))) *
                                        Fmin;
                    }
                }
            }
        } else {
            if (a >= u - margin) {
                lastRatio = 1f - (a - (u - margin)) * 2 / (v - u + 2 * margin);
                return factor * scale * (u - center);
            } else {
                lastRatio = 1f;
                wasInside = false;
                float Fmax = scale * (u - center);
                float Fmin = Fmax * hysteresis;
                float b2 = (Fmin - Fmax) / transition;
                if (a >= u - margin - b2) {
                    return factor * (Fmax - transition * (a - (u - margin)));
                } else {
                    return factor *
                            (1f - (a - (u - margin - b2)) / (-1.5707964f - (u - margin - b2)))
                             * Fmin;
                }
            }
        }
    }

    public final float evaluateForce(float a, float b) {
        float C = span * (lastSample = curve.sample(a));
        float v = b / maxSpeed;
        if (v > 1f) v = 1f;
        return baseOffset + C * (1f + v * ratio);
    }

    /**
     * Reads the sample stored by the latest evaluateForce, 0 before any call.
     */
    public final float getDamping() {
        return -0.25f * dampingScale * lastSample;
    }
}
