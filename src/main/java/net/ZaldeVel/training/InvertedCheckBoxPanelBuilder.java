/*
 * Holds the checkBoxInverted control in the right half of its row; the popup sets and reads it by
 * that id.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class InvertedCheckBoxPanelBuilder extends PanelBuilder {
	InvertedCheckBoxPanelBuilder(InvertedRowPanelBuilder parent) {
		width("50%");
		childLayoutVertical();
		control(new InvertedCheckBoxBuilder(this, "checkBoxInverted"));
	}
}
