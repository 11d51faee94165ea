/*
 * Builds a quarter-width cell in the pitch row, padded 10 × Simulator.scale pixels per side,
 * holding the checkbox "checkBoxPitchHelix".
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchHelixCheckPanel extends PanelBuilder {
	PitchHelixCheckPanel(PitchRowPanel parentPanel) {
		width("25%");
		childLayoutHorizontal();		
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		control(new PitchHelixCheckbox(this, "checkBoxPitchHelix"));
	}
}
