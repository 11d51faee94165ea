/*
 * Builds the right, half-width column that holds the dropDownLength drop-down, which the popup
 * fills with six entries.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RopeLengthDropColumn extends PanelBuilder {

	RopeLengthDropColumn(RopeRowPanel ropeRowPanel) {
		width("50%");
		childLayoutVertical();
		control(new RopeLengthDropDown(this, "dropDownLength"));
	}

}
