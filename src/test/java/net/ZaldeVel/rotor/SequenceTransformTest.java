package net.ZaldeVel.rotor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SequenceTransformTest {

    @Test
    void swashplateServosFollowCollectiveAtTheirRate() {
        // no deadband, 0.01 per step, travel +-1
        SequenceTransform swash = new SequenceTransform(0.0f, 0.01f, 1.0f);
        swash.update(0.5f, 0, 0);
        assertEquals(0.01f, swash.getZeroSequence(), 1e-6);
        for (int i = 0; i < 100; i++)
            swash.update(0.5f, 0, 0);
        assertEquals(0.5f, swash.getZeroSequence(), 1e-5);
        assertEquals(0.0f, swash.getAlpha(), 1e-5);
        assertEquals(0.0f, swash.getBeta(), 1e-5);
    }

    @Test
    void cyclicTiltsThePlateWithoutChangingCollective() {
        SequenceTransform swash = new SequenceTransform(0.0f, 1.0f, 1.0f);
        swash.update(0.2f, 0.3f, 0);
        assertEquals(0.2f, swash.getZeroSequence(), 1e-5);
        assertEquals(0.3f, swash.getBeta(), 1e-5);
        assertEquals(0.0f, swash.getAlpha(), 1e-5);
    }
}
