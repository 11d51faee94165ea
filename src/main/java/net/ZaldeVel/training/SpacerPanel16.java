/*
 * A spacer panel with a centred child layout and a height of 16 times Simulator.scale pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpacerPanel16 extends PanelBuilder{

	SpacerPanel16(CargoPanelBuilder cargo){
		childLayoutCenter();
		height( 16*Simulator.scale  + "px" );
	}
}
