/*
 * Builds a row of scaled height holding only the text field with id "key".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class KeyInputRow extends PanelBuilder {

	KeyInputRow(final ActivationContentPanel dialog) {

		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		control(new KeyInputField(this, "key"));

	}
}
