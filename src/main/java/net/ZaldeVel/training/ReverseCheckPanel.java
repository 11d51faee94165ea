/*
 * Builds the right half of the reverse row, holding the checkbox "checkBoxReverse" in a vertical
 * layout.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ReverseCheckPanel extends PanelBuilder {
	ReverseCheckPanel(ReverseRowPanel parentPanel) {
		childLayoutVertical();
		width("50%");
		control(new ReverseCheckbox(this, "checkBoxReverse"));
	}
}
