package net.ZaldeVel.replay.visual;

import net.ZaldeVel.physics.PhysicsBody;

/**
 * Uses the vertical component of the angular velocity of the
 * trailing body to modify the size of the markers.
 *
 */
final class VerticalSpeedSizer implements Sizer {
    VerticalSpeedSizer(Registry registry) {
    }

    @Override
    public final float measure(PhysicsBody target) {
    	float y = target.getAngularVelocity().getY();
    	
        // The sign is dropped, so either turn direction counts the same; 10 maps to 1.0.
        return Math.abs(y) / 10f;
    }
}
