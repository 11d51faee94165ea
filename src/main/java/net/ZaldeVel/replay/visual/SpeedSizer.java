package net.ZaldeVel.replay.visual;

import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;

/**
 * Uses the velocity to determine the size of the
 * trail markers.
 *
 */
final class SpeedSizer implements Sizer {
    SpeedSizer(Registry registry) {
    }

    @Override
    public final float measure(PhysicsBody target) {
    	float x = target.getVelocity().getX();
    	float z = target.getVelocity().getZ();
    	
    	/* take the horizontal velocity only and ignore vertical */
        return FastMath.sqrt(x * x + z * z) / 50f;
    }
}
