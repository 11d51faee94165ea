/*
 * Builds a horizontal row of two buttons with a fixed spacer between them, and reads their
 * captions from the popup bundle under continueTraining and stopTraining.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ContinueStopTrainingRow extends PanelBuilder{

	ContinueStopTrainingRow(CargoPanelBuilder cargo){
		childLayoutHorizontal();

		control( new ContinueTrainingButton3(this, "cargoButtonOk"	, cargo.window.popup.bundle.getString("continueTraining")	) );
		panel( new ButtonSpacerPanel2(this) );
		control( new StopTrainingButton3(this, "cargoButtonCancel"	, cargo.window.popup.bundle.getString("stopTraining")			) );
	}
}
