/*
 * A button that stretches across the width left in its row, is 22 scaled pixels high, and can take
 * keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class ContinueTrainingButton3 extends ButtonBuilder{

	ContinueTrainingButton3(ContinueStopTrainingRow row, String id, String text){
		super(id,text);
		width("*");
		height( 22*Simulator.scale  + "px" );
		focusable(true);
	}
}
