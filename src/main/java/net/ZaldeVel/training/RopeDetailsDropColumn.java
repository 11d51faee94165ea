/*
 * Builds a half-width column that holds the dropDownDetails drop-down, which the popup fills with
 * three detail levels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RopeDetailsDropColumn extends PanelBuilder {

	RopeDetailsDropColumn(RopeDetailsRowPanel parent) {
		width("50%");
		childLayoutVertical();
		control(new RopeDetailsDropDown(this, "dropDownDetails"));
	}
}
