/*
 * Half-width vertical panel holding the checkbox control with id checkBoxInverted, the id
 * AutorotationPopup looks up.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class InvertedCheckboxPanelBuilder extends PanelBuilder {

	InvertedCheckboxPanelBuilder(InitialPauseRowBuilder row) {
		super();

		width("50%");
		childLayoutVertical();
		control(new RightCheckBoxBuilder(this, "checkBoxInverted"));
	}
}
