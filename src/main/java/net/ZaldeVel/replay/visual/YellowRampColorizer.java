package net.ZaldeVel.replay.visual;

import org.openmali.vecmath2.Colorf;

/**
 * Applies a scheme ranging from red to yellow.
 *
 */
final class YellowRampColorizer implements ColorMapper {
    YellowRampColorizer(Registry registry) {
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
    	
    	// f = 0 gives red (0.7, 0, 0) and f = 1 gives yellow (0.7, 0.7, 0).
    	float yellow = f;
    	
        target.set(0.7f, 0.7f * yellow, 0.0f);
    }
}
