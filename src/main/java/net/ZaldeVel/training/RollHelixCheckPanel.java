/*
 * Builds a quarter-width cell in the roll row, padded 10 × Simulator.scale pixels per side,
 * holding the left-aligned checkbox "checkBoxRollHelix".
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollHelixCheckPanel extends PanelBuilder {
	RollHelixCheckPanel(RollRowPanel parentPanel) {
		width("25%");
		childLayoutHorizontal();		
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		control(new RollHelixCheckbox(this, "checkBoxRollHelix"));
	}
}
