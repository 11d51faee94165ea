/*
 * A row of fixed scaled height that joins a 60% label panel to a 40% drop-down panel; owner passes
 * the cargo builder down.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeDetailsGradeRow extends PanelBuilder {
	CargoPanelBuilder owner;

	RopeDetailsGradeRow(CargoPanelBuilder cargo){
		owner = cargo;

		childLayoutHorizontal();
		height( 22*Simulator.scale  + "px" );

		panel( new RopeDetailsGradeLabelPanel(this) );
		panel( new RopeDetailsDropDownPanel(this) );
	}
}
