/*
 * Builds a quarter-width cell in the roll row, padded 10 × Simulator.scale pixels per side,
 * holding checkbox "checkBoxRollMe".
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollMeCheckPanel extends PanelBuilder {
	RollMeCheckPanel(RollRowPanel parentPanel) {
		width("25%");
		childLayoutHorizontal();		
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		control(new RollMeCheckbox(this, "checkBoxRollMe"));
	}
}
