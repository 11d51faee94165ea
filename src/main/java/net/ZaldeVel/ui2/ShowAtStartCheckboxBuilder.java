/*
 * Builds the square, unfocusable checkbox at the left of the show-at-start row. Its size and
 * padding grow with Simulator.scale.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class ShowAtStartCheckboxBuilder extends CheckboxBuilder {
	
  ShowAtStartCheckboxBuilder(final StatisticsStartupPanel parentPanel, final String id) {
    super(id);
	alignLeft();
	paddingLeft(10*Simulator.scale+"px");
	paddingRight(10*Simulator.scale+"px");
	height(20*Simulator.scale+"px");
	focusable(false);
	width(20*Simulator.scale+"px");
  }
  
}
