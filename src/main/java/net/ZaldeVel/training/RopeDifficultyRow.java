/*
 * A horizontal row 22 scaled pixels high: a 60% label panel on the left and the 40% panel holding
 * dropDownAutomaticConnection on the right.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeDifficultyRow extends PanelBuilder {
	CargoPanelBuilder owner;

	RopeDifficultyRow(CargoPanelBuilder cargo){
		owner = cargo;

		childLayoutHorizontal();
		height( 22*Simulator.scale  + "px" );

		panel( new RopeDifficultyLabelPanel2(this) );
		panel( new AutomaticConnectionDropDownPanel(this) );
	}
}
