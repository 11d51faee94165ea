package net.ZaldeVel.aero;

import net.ZaldeVel.curve.Interpolator;

/**
 * Curve joined from quadratic Bezier segments, each given by three control points with rising x;
 * sampled once and read by linear interpolation.
 */
final class QuadraticBezier {

    private static final int SAMPLES = 20;
    private Interpolator sampler;

    QuadraticBezier(float[][] x, float[][] y) {
        // Neighbouring segments share one index: each segment's first sample overwrites the last
        // sample of the one before, hence one extra entry.
        float[] xs = new float[x.length * SAMPLES + 1];
        float[] ys = new float[xs.length];
        for (int s = 0; s < x.length; s++) {
            for (int i = 0; i <= SAMPLES; i++) {
                // t runs from 0 to 1 in 20 steps; i=10 gives t=0.5 and weights 0.25, 0.5, 0.25.
                float t = (float) i / SAMPLES;
                float a = (1 - t) * (1 - t), b = 2 * t * (1 - t), c = t * t;
                xs[s * SAMPLES + i] = a * x[s][0] + b * x[s][1] + c * x[s][2];
                ys[s * SAMPLES + i] = a * y[s][0] + b * y[s][1] + c * y[s][2];
            }
        }
        sampler = new Interpolator(xs, ys);
    }

    float evaluate(float x) {
        return sampler.interpolate(x);
    }
}
