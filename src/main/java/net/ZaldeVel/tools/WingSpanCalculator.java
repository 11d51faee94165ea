package net.ZaldeVel.tools;

import java.util.Vector;

import com.jme3.bounding.BoundingBox;
import com.jme3.scene.Spatial;

/**
 * Measures the span of the wing parts of a model: their common extent across the model (x).
 */
public final class WingSpanCalculator
{
	private final BoundingBox bounds = new BoundingBox();
	private boolean empty = true;

	public final void addParts(Vector parts)
	{
		for (int i = 0; i < parts.size(); i++)
		{
			Spatial part = (Spatial) parts.get(i);
			part.updateModelBound();
			if (part.getWorldBound() != null)
			{
				if (empty)
					bounds.setCenter(part.getWorldBound().getCenter());
				bounds.mergeLocal(part.getWorldBound());
				empty = false;
			}
		}
	}

	public final float getSpan()
	{
		return 2.0f * bounds.getXExtent();
	}
}
