/*
 * Lays out the non-training button row: start under emergencyButtonOk, a scaled gap, and close
 * under emergencyButtonCancel, with labels from the popup's bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StartButtonsPanelBuilder2 extends PanelBuilder {
	StartButtonsPanelBuilder2(EmergencyPanelBuilder parent) {
		childLayoutHorizontal();
		
		control(new StartButtonBuilder2(this, "emergencyButtonOk", parent.window.owner.bundle.getString("startTraining")));
		panel(new StartSpacerPanelBuilder2(this));
		control(new CloseButtonBuilder2(this, "emergencyButtonCancel", parent.window.owner.bundle.getString("close")));
	}
}
