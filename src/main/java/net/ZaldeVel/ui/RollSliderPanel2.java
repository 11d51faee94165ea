/*
 * Middle 60% cell of RollRowPanel, indented 10 scaled pixels, hosting the Roll slider with id
 * slider2FFRoll.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollSliderPanel2 extends PanelBuilder {
	RollSliderPanel2(final RollRowPanel a_owner) {
		super();

		this.width("60%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.control(new RollSlider(this, "slider2FFRoll", false));
	}
}
