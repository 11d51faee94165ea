/*
 * Builds the window's main vertical content: the row holding both columns, three scaled spacers,
 * and the start button row, whose two captions depend on the popup's alternate flag.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Class defining panel builder for promenade popup
 *
 */
final class PromenadePanelBuilder extends PanelBuilder {

	/*------------------------------------------------------------------------------*/
	/* PRIVATE FEATURES
	/*------------------------------------------------------------------------------*/
	final PromenadeWindowBuilder2 windowBuilder;

	PromenadePanelBuilder(PromenadeWindowBuilder2 windowBuilder) {
		this.windowBuilder = windowBuilder;

		childLayoutVertical();
		panel(new PromenadeRowBuilder2(this));
		panel(PromenadeCells.spacer(6));
		panel(PromenadeCells.spacer(22));
		panel(PromenadeCells.spacer(16));
		// With alternate set the captions are continueTraining and stopTraining, otherwise
		// startTraining and close.
		if (windowBuilder.popup.alternate) {
			panel(new PromenadeStartButtonRowPanelBuilder(this, windowBuilder.popup.resourceBundle.getString("continueTraining"), windowBuilder.popup.resourceBundle.getString("stopTraining")));
		} else {
			panel(new PromenadeStartButtonRowPanelBuilder(this, windowBuilder.popup.resourceBundle.getString("startTraining"), windowBuilder.popup.resourceBundle.getString("close")));
		}
	}

}
