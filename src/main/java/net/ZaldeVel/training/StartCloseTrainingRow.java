/*
 * Builds a horizontal row of a start button, a spacer and a close button, with captions from the
 * popup bundle under the startTraining and close keys.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StartCloseTrainingRow extends PanelBuilder{

	StartCloseTrainingRow(CargoPanelBuilder cargo){		
		childLayoutHorizontal();		
		// The ids cargoButtonOk and cargoButtonCancel here are the same ids
		// ContinueStopTrainingRow gives its buttons.
		control( new StartTrainingButton4(this, "cargoButtonOk"	, cargo.window.popup.bundle.getString("startTraining")));
		panel( new StartCloseSpacerPanel(this) );
		control( new CloseButton4(this, "cargoButtonCancel"	, cargo.window.popup.bundle.getString("close")));
	}
}
