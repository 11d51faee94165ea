/*
 * Builds the left-padded, full-width panel for the middle confirmation line and keeps the dialog
 * for its text.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SurePanel extends PanelBuilder {

	SurePanel(final ActivationContentPanel dialog) {

		this.dialog = dialog;

		childLayoutVertical();
		focusable(false);
		width("100%");
		paddingLeft(10 * Simulator.scale + "px");

		text(new SureText(this));

	}

	ActivationContentPanel dialog;

}
