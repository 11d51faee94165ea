/*
 * The left 60% of a position-stretch row, padded by 10 scaled pixels on both sides around its
 * label; owner exposes that row to the label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PositionStretchLabelPanel2 extends PanelBuilder{
	PositionStretchRow owner;
	
	PositionStretchLabelPanel2(PositionStretchRow row){
		owner = row;
		width("60%");
		childLayoutHorizontal();
		paddingLeft( 10*Simulator.scale + "px" );
		paddingRight( 10*Simulator.scale + "px" );
		
		text( new PositionStretchLabel2(this) );
	}

}
