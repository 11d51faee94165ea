/*
 * A label panel taking 50% of its HeliportSettingsRow, padded by 10 scaled pixels on each side,
 * holding one text builder; owner keeps that row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SettingsRowLabelPanel extends PanelBuilder{
	HeliportSettingsRow owner;
	
	SettingsRowLabelPanel(HeliportSettingsRow row){
		owner = row;
		width("50%");
		childLayoutHorizontal();
		paddingLeft( 10*Simulator.scale + "px" );
		paddingRight( 10*Simulator.scale + "px" );
		
		text( new ViewDirectionTextBuilder(this) );
	}

}
