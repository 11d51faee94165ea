/*
 * A row of fixed scaled height split into a 60% label panel and a 40% drop-down panel; owner gives
 * the label its cargo builder.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HeliportTypeRow2 extends PanelBuilder {
	CargoPanelBuilder owner;

	HeliportTypeRow2(CargoPanelBuilder cargo){
		owner = cargo;

		childLayoutHorizontal();
		height( 22*Simulator.scale  + "px" );

		panel( new HeliportTypeLabelPanel(this) );
		panel( new HeliportTypeDropDownPanel(this) );
	}
}
