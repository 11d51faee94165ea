package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Bottom button row of the plane promenade window; the ids are the same for start/close and
 * continue/stop, so one listener serves both.
 */
final class PromenadeStartButtonRowPanelBuilder extends PanelBuilder {

	PromenadeStartButtonRowPanelBuilder(PromenadePanelBuilder panelBuilder, String okLabel, String cancelLabel) {
		childLayoutHorizontal();
		// Only the labels change between states. Both ids must match what the listener checks.
		control(new PromenadeButtonBuilder(this, "promenadeButtonOk", okLabel));
		panel(new SpacerPanelBuilder(this));
		control(new ConfirmButtonBuilder(this, "promenadeButtonCancel", cancelLabel));
	}
}
