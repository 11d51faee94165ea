/*
 * Checks SequenceTransform's rate-limited swashplate: collective (the zero sequence) moves by at
 * most rate × step per update, and cyclic input sets beta without changing collective.
 */
package net.ZaldeVel.rotor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SequenceTransformTest {

    @Test
    void swashplateServosFollowCollectiveAtTheirRate() {
        // 10 rad/s without clearance, 1 ms steps: 0.01 per step
        SequenceTransform swash = new SequenceTransform(10.0f, 0.0f, 0.001f);
        swash.update(0.5f, 0, 0);
        assertEquals(0.01f, swash.getZeroSequence(), 1e-6);
        for (int i = 0; i < 100; i++)
            swash.update(0.5f, 0, 0);
        // 101 updates of 0.01 could reach 1.01, so the result of 0.5 shows that the output stops
        // at the target.
        assertEquals(0.5f, swash.getZeroSequence(), 1e-5);
        assertEquals(0.0f, swash.getAlpha(), 1e-5);
        assertEquals(0.0f, swash.getBeta(), 1e-5);
    }

    @Test
    void cyclicTiltsThePlateWithoutChangingCollective() {
        // A rate of 1000 allows 1 per 1 ms step, so both targets are reached in one update.
        SequenceTransform swash = new SequenceTransform(1000.0f, 0.0f, 0.001f);
        swash.update(0.2f, 0.3f, 0);
        assertEquals(0.2f, swash.getZeroSequence(), 1e-5);
        assertEquals(0.3f, swash.getBeta(), 1e-5);
        assertEquals(0.0f, swash.getAlpha(), 1e-5);
    }
}
