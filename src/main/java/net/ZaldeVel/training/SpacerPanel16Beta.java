/*
 * A spacer panel with a centred child layout whose height is 6 times Simulator.scale pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpacerPanel16Beta extends PanelBuilder{

	SpacerPanel16Beta(CargoPanelBuilder cargo){
		childLayoutCenter();
		height( 6*Simulator.scale  + "px" );
	}
}
