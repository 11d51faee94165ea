/*
 * A spacer panel using a centred child layout, 6 times Simulator.scale pixels high.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpacerPanel6Alt extends PanelBuilder{

	SpacerPanel6Alt(CargoPanelBuilder cargo){
		childLayoutCenter();
		height( 6*Simulator.scale  + "px" );
	}
}
