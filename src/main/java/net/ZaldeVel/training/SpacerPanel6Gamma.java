/*
 * A centred-layout spacer panel whose height is 6 times Simulator.scale pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpacerPanel6Gamma extends PanelBuilder{

	SpacerPanel6Gamma(CargoPanelBuilder cargo){
		childLayoutCenter();
		height( 6*Simulator.scale  + "px" );
	}
}
