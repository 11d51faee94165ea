package net.ZaldeVel.replay.visual;

import net.ZaldeVel.physics.PhysicsBody;

/**
 * Relates the size of a pool entry to the vertical (y-direction) velocity.
 *
 */
final class LateralSizer implements Sizer {
    LateralSizer(Registry registry) {
    }

    @Override
    public final float measure(PhysicsBody target) {
    	float y = target.getVelocity().getY();
    	
        // A vertical velocity of 0 maps to 0.5, +5 maps to 1.0 and -5 maps to 0.
        return 0.5f + y / 10f;
    }
}
