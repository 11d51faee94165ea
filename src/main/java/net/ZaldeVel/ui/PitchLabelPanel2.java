/*
 * Label cell taking the left 20% of PitchRowPanel, indented 10 scaled pixels, that holds the Pitch
 * caption.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchLabelPanel2 extends PanelBuilder {
	PitchLabelPanel2(final PitchRowPanel a_owner) {
		super();

		this.width("20%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.text(new PitchLabelText(this));
	}
}
