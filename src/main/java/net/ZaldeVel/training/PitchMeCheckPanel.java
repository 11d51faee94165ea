/*
 * Builds a quarter-width cell in the pitch row, padded 10 × Simulator.scale pixels per side,
 * holding checkbox "checkBoxPitchMe".
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchMeCheckPanel extends PanelBuilder {
	PitchMeCheckPanel(PitchRowPanel parentPanel) {
		width("25%");
		childLayoutHorizontal();		
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		control(new PitchMeCheckbox(this, "checkBoxPitchMe"));
	}
}
