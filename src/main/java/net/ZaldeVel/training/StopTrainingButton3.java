/*
 * A button that spreads over the width left in its row through the star width, with a height of 22
 * scaled pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class StopTrainingButton3 extends ButtonBuilder{

	StopTrainingButton3(ContinueStopTrainingRow row, String id, String text){
		super(id,text);
		width("*");
		height( 22*Simulator.scale  + "px" );
	}
}
