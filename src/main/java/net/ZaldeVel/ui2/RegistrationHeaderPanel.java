/*
 * Builds the "helixbar" header bar above the name field and keeps the dialog, so its header text
 * can reach the popup's strings.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class RegistrationHeaderPanel extends PanelBuilder {

	RegistrationHeaderPanel(final ActivationContentPanel dialog) {

		this.dialog = dialog;

		childLayoutVertical();
		focusable(false);
		style("helixbar");
		width("100%");
		paddingLeft(10 * Simulator.scale + "px");

		text(new RegistrationHeaderText(this));

	}

	ActivationContentPanel dialog;

}
