package net.ZaldeVel.math;

import java.util.Vector;

import org.openmali.vecmath2.Tuple3f;

/**
 * Axis-aligned bounds of a point set.
 */
public final class BoundsMath {
	/**
	 * Returns min x, max x, min y, max y, min z, max z; all zero for no points.
	 */
	public static float[] computeBounds(Vector points) {
		// Starts at the opposite extremes so the first point sets every minimum and maximum.
		float[] b = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
		if (points.isEmpty()) {
			// No points gives zeros, not the sentinel extremes above.
			return new float[6];
		}
		for (int i = 0; i < points.size(); i++) {
			Tuple3f p = (Tuple3f) points.get(i);
			for (int a = 0; a < 3; a++) {
				// Index 2a holds the minimum and 2a + 1 the maximum of axis a.
				b[2 * a] = Math.min(b[2 * a], p.getValue(a));
				b[2 * a + 1] = Math.max(b[2 * a + 1], p.getValue(a));
			}
		}
		return b;
	}
}
