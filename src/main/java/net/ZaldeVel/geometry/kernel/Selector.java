package net.ZaldeVel.geometry.kernel;

/**
 * Selector decides whether a rope body is selected.
 */
public interface Selector {
	/**
	 * Returns true when the given rope body counts as selected.
	 */
	public boolean select(RopeBody ropeBody);
}
