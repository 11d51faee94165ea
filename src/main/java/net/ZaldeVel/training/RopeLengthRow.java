/*
 * A row 22 scaled pixels high that splits into a 60% label panel and a 40% drop-down panel; owner
 * holds the cargo builder.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeLengthRow extends PanelBuilder {
	CargoPanelBuilder owner;

	RopeLengthRow(CargoPanelBuilder cargo){
		owner = cargo;

		childLayoutHorizontal();
		height( 22*Simulator.scale  + "px" );

		panel( new RopeLengthLabelPanel2(this) );
		panel( new RopeLengthDropDownPanel2(this) );
	}
}
