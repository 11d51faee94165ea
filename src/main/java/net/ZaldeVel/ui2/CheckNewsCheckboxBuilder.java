/*
 * Builds the square, unfocusable checkbox at the left of the news row. The caller supplies its id,
 * and its size and padding are multiplied by Simulator.scale.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class CheckNewsCheckboxBuilder extends CheckboxBuilder {
	
  CheckNewsCheckboxBuilder(final StatisticsNewsPanel parentPanel, final String id) {
    super(id);
	alignLeft();
	paddingLeft(10*Simulator.scale+"px");
	paddingRight(10*Simulator.scale+"px");
	focusable(false);
	height(20*Simulator.scale+"px");
	width(20*Simulator.scale+"px");
  }
  
}
