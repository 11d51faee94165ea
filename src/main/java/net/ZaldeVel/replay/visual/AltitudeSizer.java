package net.ZaldeVel.replay.visual;

import net.ZaldeVel.physics.PhysicsBody;

/**
 * Sets the size relative to the altitude of the body.
 *
 */
final class AltitudeSizer implements Sizer {
    AltitudeSizer(Registry registry) {
    }

    @Override
    public final float measure(PhysicsBody target) {
    	/* use the body position for altitude */
    	float y = target.getPosition2().getY();
    	
        // A height of 10 maps to 1.0. The result is not clamped, and negative heights give
        // negative values.
        return y / 10f;
    }
}
