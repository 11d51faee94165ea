/*
 * Builds a quarter-width cell in the nick row, padded 10 × Simulator.scale pixels per side,
 * holding the left-aligned checkbox "checkBoxNickHelix".
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickHelixCheckPanel extends PanelBuilder {
	NickHelixCheckPanel(NickRowPanel parentPanel) {
		width("25%");
		childLayoutHorizontal();		
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		control(new NickHelixCheckbox(this, "checkBoxNickHelix"));
	}
}
