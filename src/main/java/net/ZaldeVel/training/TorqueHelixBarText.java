/*
 * Shows the controlAlgorithm string from the window builder's popup bundle in the helixtext style.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class TorqueHelixBarText extends TextBuilder {

	TorqueHelixBarText(TorqueHelixBarPanel torqueHelixBarPanel) {
		style("helixtext");
		text(torqueHelixBarPanel.parent.windowBuilder.popup.bundle.getString("controlAlgorithm"));
	}
}
