/*
 * Maps a value to a color running blue, cyan, green, yellow, red through three overlapping ramps,
 * each 0.25 wide and clamped to 0..1, then darkened by 0.7; f=0 gives (0, 0, 0.35), f=0.875 gives
 * pure red.
 */
package net.ZaldeVel.replay.visual;

import org.openmali.vecmath2.Colorf;

/**
 * Applies a rainbow coloring scheme.
 *
 */
final class RainbowColorizer implements ColorMapper {
    RainbowColorizer(Registry registry) {
    }

    @Override
    public final void applyColor(Colorf target, float f) {
    	float r, g, b;
    	
    	if (f < 0.875f) {
    		r = (f - 0.375f) / 0.25f;
    	} else {
    		r = 1 - (f - 0.875f) / 0.25f;
    	}
    	if (r < 0) {
    		r = 0;
    	}
    	if (r > 1) {
    		r = 1;
    	}

    	
    	if (f < 0.625f) {
    		g = (f - 0.125f) / 0.25f;
    	} else {
    		g = 1 - (f - 0.625f) / 0.25f;
    	}
    	if (g < 0) {
    		g = 0;
    	}
    	if (g > 1) {
    		g = 1;
    	}

    	
    	if (f < 0.375f) {
    		// Blue starts at half strength, so f=0 gives 0.5, rising to 1 at f=0.125.
    		b = 0.5f + f / 0.25f;
    	} else {
    		b = 1 - (f - 0.375f) / 0.25f;
    	}
    	if (b < 0) {
    		b = 0;
    	}
    	if (b > 1) {
    		b = 1;
    	}
    	
        target.set(0.7f * r, 0.7f * g, 0.7f * b);
    }
}
