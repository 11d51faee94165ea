package net.ZaldeVel.curve;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CurveTest {

    /** A model's sample list of odd length is read as its pairs; the extra value is left out. */
    @Test
    void samplesOfOddLengthMakeACurveOfTheirPairs() {
        assertEquals(1f, Curve.fromSamples(new float[] {0f, 0f, 1f, 2f, 5f}).evaluate(0.5f), 1e-5f);
    }
}
