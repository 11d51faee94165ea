/*
 * Builds the right 30% of the activation row and stacks the wind-activation checkbox vertically
 * inside it.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/** Panel for checkbox in activation row. */
final class ActiveCheckboxPanelBuilder extends PanelBuilder {

	ActiveCheckboxPanelBuilder(ActiveRowBuilder rowBuilder) {
		this.width("30%");
		this.childLayoutVertical();
		// The popup looks up this id to preset the active flag when it opens and to read it on OK.
		this.control(new ActiveCheckboxBuilder(this, "checkBoxWindAktiv"));
	}
}
