package net.ZaldeVel.geometry.kernel;

/**
 * A poly shape swept through space; told which of its segments a contact probe crossed.
 */
public interface SweepShape extends PolyShape {
	/**
	 * Called once per crossed segment, with that segment's index.
	 */
	public void hitSegment(int segment);
}
