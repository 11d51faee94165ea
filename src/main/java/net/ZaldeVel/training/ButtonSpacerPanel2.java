/*
 * A fixed horizontal gap, 8 times Simulator.scale pixels wide, set between the two buttons of its
 * row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ButtonSpacerPanel2 extends PanelBuilder{

	ButtonSpacerPanel2(ContinueStopTrainingRow row){
		width( 8*Simulator.scale  + "px" );		
	}

}
