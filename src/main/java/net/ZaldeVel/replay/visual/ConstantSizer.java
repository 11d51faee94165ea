package net.ZaldeVel.replay.visual;

import net.ZaldeVel.physics.PhysicsBody;

/**
 * Sizer implementation that doesn't modify the
 * size at all.
 *
 */
final class ConstantSizer implements Sizer {
    ConstantSizer(Registry registry) {
    }

    @Override
    public final float measure(PhysicsBody target) {
        // This always returns 0.5, the middle of the 0 to 1 color range.
        return 0.5f;
    }
}
