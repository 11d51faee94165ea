/*
 * Builds the right-aligned OK button with a caller-supplied id and caption. It is sized 116 by 22
 * scaled pixels, so a scale of 2 gives 232 by 44.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class OkButtonBuilder5 extends ButtonBuilder {
	
  OkButtonBuilder5(final StatisticsButtonPanel parentPanel, final String id, final String title) {
    super(id, title);
	alignRight();
	width(116*Simulator.scale+"px");
	height(22*Simulator.scale+"px");
	marginRight(10*Simulator.scale+"px");
	// This is the only focusable control in these statistics builders, because both checkboxes
	// turn focus off.
	focusable(true);
  }
  
}
