/*
 * Lays out the continue and stop buttons with an 8 px scaled gap. It reuses the ids torqueButtonOk
 * and torqueButtonCancel from the start row, so handlers keyed on those ids see either row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TorqueTrainingButtonRow extends PanelBuilder {

	TorqueTrainingButtonRow(TorquePanelBuilder parent) {

		childLayoutHorizontal();

		control(new TorqueContinueButton(this, "torqueButtonOk", parent.windowBuilder.popup.bundle.getString("continueTraining")));
		panel(new TorqueButtonGapPanel(this));
		control(new TorqueStopButton(this, "torqueButtonCancel", parent.windowBuilder.popup.bundle.getString("stopTraining")));
	}
}
