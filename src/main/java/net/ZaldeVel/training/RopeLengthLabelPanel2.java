/*
 * The left 60% of a rope-length row, padded 10 scaled pixels on each side around one label; owner
 * lets the label reach its row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeLengthLabelPanel2 extends PanelBuilder{
	RopeLengthRow owner;
	
	RopeLengthLabelPanel2(RopeLengthRow row){
		owner = row;
		width("60%");
		childLayoutHorizontal();
		paddingLeft( 10*Simulator.scale + "px" );
		paddingRight( 10*Simulator.scale + "px" );
		
		text( new RopeLengthLabel3(this) );
	}

}
