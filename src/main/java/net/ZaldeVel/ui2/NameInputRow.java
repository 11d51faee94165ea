/*
 * Builds a row of scaled height holding only the text field with id "name".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class NameInputRow extends PanelBuilder {

	NameInputRow(final ActivationContentPanel dialog) {

		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		control(new NameInputField(this, "name"));

	}
}
