/*
 * A gap between the two buttons of its row, 8 times Simulator.scale pixels wide.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class StartCloseSpacerPanel extends PanelBuilder{

	StartCloseSpacerPanel(StartCloseTrainingRow row){
		width( 8*Simulator.scale  + "px" );		
	}

}
