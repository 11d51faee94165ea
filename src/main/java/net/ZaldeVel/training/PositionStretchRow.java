/*
 * A horizontal row 22 scaled pixels high that puts a 60% label panel beside a 40% drop-down panel;
 * owner holds the cargo builder for the label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PositionStretchRow extends PanelBuilder {
	CargoPanelBuilder owner;

	PositionStretchRow(CargoPanelBuilder cargo){
		owner = cargo;

		childLayoutHorizontal();
		height( 22*Simulator.scale  + "px" );

		panel( new PositionStretchLabelPanel2(this) );
		panel( new PositionStretchDropDownPanel2(this) );
	}
}
