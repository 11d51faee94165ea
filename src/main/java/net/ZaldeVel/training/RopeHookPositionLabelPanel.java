/*
 * The left 60% of a hook-position row, padded 10 scaled pixels on both sides around its label;
 * owner exposes the row to that label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeHookPositionLabelPanel extends PanelBuilder{
	RopeHookPositionRow owner;
	
	RopeHookPositionLabelPanel(RopeHookPositionRow row){
		owner = row;
		width("60%");
		childLayoutHorizontal();
		paddingLeft( 10*Simulator.scale + "px" );
		paddingRight( 10*Simulator.scale + "px" );
		
		text( new RopeHookPositionLabel(this) );
	}

}
