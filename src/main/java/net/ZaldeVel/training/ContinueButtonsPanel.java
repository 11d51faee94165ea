/*
 * Builds the button row for training mode: continue on the left, a gap, then stop on the right.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ContinueButtonsPanel extends PanelBuilder {

	ContinueButtonsPanel(NoPitchContentPanel content) {
		childLayoutHorizontal();

		// NoPitchPopup subscribes to the ids nopitchButtonOk and nopitchButtonCancel, so renaming
		// them stops the clicks from being handled.
		control(new ContinueTrainingButton5(this,"nopitchButtonOk", content.window.popup.strings.getString("continueTraining")));

		panel(new ButtonGapPanel4(this));
		
		control(new StopTrainingButton5(this,"nopitchButtonCancel", content.window.popup.strings.getString("stopTraining")));
	}
}
