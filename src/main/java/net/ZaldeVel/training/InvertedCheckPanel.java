/*
 * Builds the right half of the inverted row, holding the checkbox "checkBoxInverted" in a vertical
 * layout.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class InvertedCheckPanel extends PanelBuilder {
	InvertedCheckPanel(InvertedRowPanel parentPanel) {
		childLayoutVertical();
		width("50%");
		control(new InvertedCheckbox(this, "checkBoxInverted"));
	}
}
