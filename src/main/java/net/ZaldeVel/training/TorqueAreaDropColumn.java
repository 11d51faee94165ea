/*
 * Builds a half-width vertical column that holds the dropDownArea drop-down, the same id that
 * BalloonConfigPopup looks up and fills.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TorqueAreaDropColumn extends PanelBuilder {

	TorqueAreaDropColumn(final TorqueAreaRowPanel parent) {

		width("50%");
		childLayoutVertical();

		control(new TorqueAreaDropDown(this, "dropDownArea"));
	}
}
