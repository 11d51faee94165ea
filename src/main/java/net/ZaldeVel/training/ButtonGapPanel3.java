/*
 * Fixed 8 px times scale horizontal gap between the OK and Cancel buttons.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ButtonGapPanel3 extends PanelBuilder {
	
	ButtonGapPanel3(ButtonRowPanel buttonRowPanel3) {
		super();
		width(8*Simulator.scale+"px");
	}
}
