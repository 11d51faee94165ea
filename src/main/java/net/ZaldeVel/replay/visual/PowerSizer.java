package net.ZaldeVel.replay.visual;

import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.physics.PhysicsBody;

/**
 * Relates the size of the trail pool entries to the current
 * engine power.
 *
 */
final class PowerSizer implements Sizer {
    PowerSizer(Registry registry) {
    }

    @Override
    public final float measure(PhysicsBody target) {
    	// Power 0 maps to 0.5 and power 1 maps to 1.0.
    	return 0.5f + 0.5f * ((Emitter) target).getEnginePower(1);
    }
}
