package net.ZaldeVel.tools;

import java.util.Vector;

import com.jme3.bounding.BoundingBox;
import com.jme3.scene.Spatial;

/**
 * Measures the diameter of the main rotor parts of a model: the larger of their horizontal extents.
 */
public class RotorDiameterCalculator
{
	protected final BoundingBox bounds = new BoundingBox();
	private boolean empty = true;

	public final void addParts(Vector parts)
	{
		for (int i = 0; i < parts.size(); i++)
		{
			Spatial part = (Spatial) parts.get(i);
			part.updateModelBound();
			// Parts without a world bound are skipped.
			if (part.getWorldBound() != null)
			{
				// The first part moves the empty box onto its own center, so the origin is not
				// merged into the result.
				if (empty)
					bounds.setCenter(part.getWorldBound().getCenter());
				bounds.mergeLocal(part.getWorldBound());
				empty = false;
			}
		}
	}

	public final float getDiameter()
	{
		// Extents are half sizes. Example: x 0.6 and z 0.55 give a diameter of 1.2.
		return 2.0f * Math.max(bounds.getXExtent(), bounds.getZExtent());
	}
}
