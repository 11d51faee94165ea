/*
 * Lays out the start and close buttons side by side with an 8 px scaled gap between them.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TorqueStartButtonRow extends PanelBuilder {

	TorqueStartButtonRow(TorquePanelBuilder parent) {
		childLayoutHorizontal();
		// Uses the ids torqueButtonOk and torqueButtonCancel, the same ids the training row gives
		// its continue and stop buttons.
		control(new TorqueStartButton(this, "torqueButtonOk", parent.windowBuilder.popup.bundle.getString("startTraining")));
		panel(new TorqueStartGapPanel(this));
		control(new TorqueCloseButton(this, "torqueButtonCancel", parent.windowBuilder.popup.bundle.getString("close")));
	}
}
