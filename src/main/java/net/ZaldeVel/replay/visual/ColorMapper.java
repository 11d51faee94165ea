package net.ZaldeVel.replay.visual;

import org.openmali.vecmath2.Colorf;

/**
 * Stragegy to modify the appearance of a pool entry.
 *
 */
interface ColorMapper {
	/**
	 * Applies a color modification to the given color. The new color
	 * will be computed depending on the value given.
	 * @param color the color to modfiy
	 * @param v value to apply to the color change.
	 * Valid values are between 0 and 1.
	 */
	void applyColor(Colorf color, float v);
}
