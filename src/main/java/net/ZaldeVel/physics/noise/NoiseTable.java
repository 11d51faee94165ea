package net.ZaldeVel.physics.noise;

import java.util.Random;

/** Shared source of random numbers for failures and disturbances. */
public final class NoiseTable {

    /**
     * Unseeded, so the sequence of values differs from run to run.
     */
    private static final Random RANDOM = new Random();

    private NoiseTable() {
    }

    /** Next value, uniform in [0, 1). */
    public static float next() {
        return RANDOM.nextFloat();
    }
}
