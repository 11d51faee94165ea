/*
 * A spacer with a centred child layout and a height of 6 times Simulator.scale pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpacerPanel62 extends PanelBuilder{

	SpacerPanel62(CargoPanelBuilder cargo){
		childLayoutCenter();
		height( 6*Simulator.scale  + "px" );
	}
}
