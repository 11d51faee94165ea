/*
 * A button that fills the width left in its row, is 22 scaled pixels high, and can take keyboard
 * focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class StartTrainingButton4 extends ButtonBuilder{

	StartTrainingButton4(StartCloseTrainingRow row, String id, String text){
		super(id,text);
		width("*");
		height( 22*Simulator.scale  + "px" );
		focusable(true);
	}

}
