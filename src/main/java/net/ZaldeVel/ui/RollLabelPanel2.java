/*
 * Label cell taking the left 20% of RollRowPanel, indented 10 scaled pixels, that holds the Roll
 * caption.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollLabelPanel2 extends PanelBuilder {
	RollLabelPanel2(final RollRowPanel a_owner) {
		super();

		this.width("20%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.text(new RollLabelText(this));
	}
}
