/*
 * A horizontal row of scaled fixed height that places a 60% label panel beside a 40% drop-down
 * panel; owner keeps the cargo builder.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeHookPositionRow extends PanelBuilder {
	CargoPanelBuilder owner;

	RopeHookPositionRow(CargoPanelBuilder cargo){
		owner = cargo;

		childLayoutHorizontal();
		height( 22*Simulator.scale  + "px" );

		panel( new RopeHookPositionLabelPanel(this) );
		panel( new RopeHookPositionDropDownPanel(this) );
	}
}
