/*
 * Grows one axis-aligned box around the world bounds of the spatials passed to addNode, directly
 * or through addGeometries, and reports its full size per axis.
 */
package net.ZaldeVel.math;

import com.jme3.bounding.BoundingBox;
import com.jme3.bounding.BoundingVolume;
import com.jme3.scene.Spatial;

import java.util.Vector;

/**
 * Merges the world bounds of everything added; the sizes are those of the whole box so far.
 */
public final class BoundsCalculator {
	private BoundingBox box;

	public final void addGeometries(Vector spatials) {
		for (int i = 0; i < spatials.size(); i++)
			addNode((Spatial) spatials.get(i));
	}

	public final void addNode(Spatial spatial) {
		// Refreshes the world bound before it is read.
		spatial.updateGeometricState();
		BoundingVolume bound = spatial.getWorldBound();
		if (bound == null)
			return;
		// The first bound is cloned, so later mergeLocal calls grow the box without changing that
		// spatial's own bound.
		box = (box == null) ? (BoundingBox) bound.clone() : (BoundingBox) box.mergeLocal(bound);
	}

	public final float getWidth() {
		// An x half-extent of 1.5 gives width 3; with nothing added the size is 0.
		return box == null ? 0.0f : 2.0f * box.getXExtent();
	}

	public final float getHeight() {
		return box == null ? 0.0f : 2.0f * box.getYExtent();
	}

	public final float getDepth() {
		return box == null ? 0.0f : 2.0f * box.getZExtent();
	}
}
