package net.ZaldeVel.geometry.kernel;

import org.openmali.vecmath2.Point3f;

/**
 * Body offering named points a rope can be hooked to.
 */
public interface Attachable {
	/**
	 * Points and texts share one index, running from 0 to this count minus one.
	 */
	public abstract int getLabelCount();

	public abstract Point3f getLabelPoint(int index);

	public abstract String getLabelText(int index);

	/** Point on the body to hook a rope end near the given point. */
	public abstract Point3f getLabelAnchor(Point3f point);
}
