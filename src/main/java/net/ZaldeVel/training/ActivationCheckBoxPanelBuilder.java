/*
 * Puts the activation check box, id checkBoxActive, into a half-width vertical panel that forms
 * the right side of the activation row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ActivationCheckBoxPanelBuilder extends PanelBuilder {
	ActivationCheckBoxPanelBuilder(ActivationRowBuilder parent) {
		childLayoutVertical();
		width("50%");
		control(new ActivationCheckBoxBuilder(this, "checkBoxActive"));
	}
}
