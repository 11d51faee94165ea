/*
 * Builds the left-padded, full-width panel for the last confirmation line and keeps the dialog, so
 * its text can reach the popup's strings.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SureFooterPanel extends PanelBuilder {

	SureFooterPanel(final ActivationContentPanel dialog) {

		this.dialog = dialog;

		childLayoutVertical();
		focusable(false);
		width("100%");
		paddingLeft(10 * Simulator.scale + "px");

		text(new SureFooterText(this));

	}

	ActivationContentPanel dialog;

}
