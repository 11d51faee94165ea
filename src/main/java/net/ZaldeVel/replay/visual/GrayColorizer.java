package net.ZaldeVel.replay.visual;

import org.openmali.vecmath2.Colorf;

/**
 * Applies a colorization where the resulting colors range
 * from black to gray.
 *
 */
final class GrayColorizer implements ColorMapper {
    GrayColorizer(Registry registry) {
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
    	
        // f = 1 gives gray at 0.7, not white.
        target.set(0.7f * f, 0.7f * f, 0.7f * f);
    }
}
