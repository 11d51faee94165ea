/*
 * Builds the button row used outside training: start on the left, a gap, then close.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StartButtonsPanel extends PanelBuilder {

	StartButtonsPanel(NoPitchContentPanel content) {
		childLayoutHorizontal();

		// The ids match the ones NoPitchPopup subscribes to, so clicks reach
		// NoPitchButtonListener.
		control(new StartTrainingButton6(this,"nopitchButtonOk", content.window.popup.strings.getString("startTraining")));

		panel(new StartButtonGapPanel(this));
		
		control(new CloseButton6(this,"nopitchButtonCancel", content.window.popup.strings.getString("close")));
	}
}
