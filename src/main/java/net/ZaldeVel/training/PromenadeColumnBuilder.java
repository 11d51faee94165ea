/*
 * Builds the left half of the top row as a vertical stack: the who-controls-what bar, the rudder
 * and pitch rows with spacers, check rows for the elevator and aileron axes, a spacer and the
 * button row. Each child builder receives this column so it can reach the popup up the parent
 * chain.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Class defining column builder for promenade popup
 *
 */
final class PromenadeColumnBuilder extends PanelBuilder {

	/*------------------------------------------------------------------------------*/
	/* PRIVATE FEATURES
	/*------------------------------------------------------------------------------*/
	PromenadeRowBuilder2 rowBuilder;

	PromenadeColumnBuilder(PromenadeRowBuilder2 arg0) {
		this.rowBuilder = arg0;

		focusable(false);
		childLayoutVertical();
		width("50%");

		panel(new HelixBarBuilder(this));

		panel(new TopSpacerPanelBuilder(this));

		panel(new RudderRowPanelBuilder(this));

		panel(new BottomSpacerPanelBuilder(this));

		panel(new PitchRowPanelBuilder(this));

		panel(PromenadeCells.spacer(6));

		// The label comes from the bundle through row, panel, window and popup; the two ids are
		// the Me and Helix boxes that CheckBoxListener2 pairs and PromenadePopup2 fills from
		// settings.
		panel(PromenadeCells.checkRow(rowBuilder.panelBuilder.windowBuilder.popup.resourceBundle.getString("controlTorqueElevator"), "checkBoxNickMe", "checkBoxNickHelix"));

		panel(PromenadeCells.spacer(6));

		panel(PromenadeCells.checkRow(rowBuilder.panelBuilder.windowBuilder.popup.resourceBundle.getString("controlTorqueAileron"), "checkBoxRollMe", "checkBoxRollHelix"));

		panel(new SpacerBuilder(this));

		panel(new ButtonRowBuilder2(this));
	}

}
