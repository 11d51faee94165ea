/*
 * A button that fills the width left in its row through the star width, at a height of 22 times
 * Simulator.scale pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class CloseButton4 extends ButtonBuilder{

	CloseButton4(StartCloseTrainingRow row, String id, String text){
		super(id,text);
		width("*");
		height( 22*Simulator.scale  + "px" );
	}
}
