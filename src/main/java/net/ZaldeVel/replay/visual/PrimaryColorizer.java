package net.ZaldeVel.replay.visual;

import org.openmali.vecmath2.Colorf;

/**
 * Applies a scheme between two primary colors, from blue to red.
 *
 */
final class PrimaryColorizer implements ColorMapper {

    PrimaryColorizer(Registry registry) {
    }

    @Override
    public final void applyColor(Colorf target, float f) {
    	/* ensure that f is within bounds */
    	if (f < 0.0f) {
    		f = 0.0f;
    	}
    	if (f > 1.0f) {
    		f = 1.0f;
    	}

        // f = 0 gives blue (0, 0, 0.7), f = 1 red (0.7, 0, 0), f = 0.5 (0.35, 0, 0.35).
        target.set(0.7f * f, 0.0f, 0.7f * (1.0f - f));
    }
}
