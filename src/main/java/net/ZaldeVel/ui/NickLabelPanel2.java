/*
 * Label cell taking the left 20% of NickRowPanel, indented 10 scaled pixels, that holds the Nick
 * caption.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickLabelPanel2 extends PanelBuilder {
	NickLabelPanel2(final NickRowPanel a_owner) {
		super();

		this.width("20%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.text(new NickLabelText(this));
	}
}
