/*
 * Middle cell, 60% of NickRowPanel and indented 10 scaled pixels, hosting the Nick slider under
 * the id slider2FFNick.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickSliderPanel2 extends PanelBuilder {
	NickSliderPanel2(final NickRowPanel a_owner) {
		super();

		this.width("60%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.control(new NickSlider(this, "slider2FFNick", false));
	}
}
