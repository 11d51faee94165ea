/*
 * Lays out the training button row: continue under emergencyButtonOk, a scaled gap, and stop under
 * emergencyButtonCancel, with labels "continueTraining" and "stopTraining" from the bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TrainingButtonsPanelBuilder2 extends PanelBuilder {
	TrainingButtonsPanelBuilder2(EmergencyPanelBuilder parent) {
		childLayoutHorizontal();
		
		control(new ContinueButtonBuilder3(this, "emergencyButtonOk", parent.window.owner.bundle.getString("continueTraining")));
		panel(new ButtonSpacerPanelBuilder2(this));
		control(new StopButtonBuilder2(this, "emergencyButtonCancel", parent.window.owner.bundle.getString("stopTraining")));
	}
}
