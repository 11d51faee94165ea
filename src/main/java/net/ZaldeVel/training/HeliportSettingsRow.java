/*
 * A horizontal row 22 scaled pixels high that holds a label panel and then a drop-down panel, and
 * keeps its parent content in owner.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HeliportSettingsRow extends PanelBuilder {
	DetailsWindowContent owner;

	HeliportSettingsRow(DetailsWindowContent parent) {
		owner = parent;

		childLayoutHorizontal();
		height( 22*Simulator.scale  + "px" );

		panel( new SettingsRowLabelPanel(this) );
		panel( new ViewDropDownPanelBuilder(this) );
	}
}
