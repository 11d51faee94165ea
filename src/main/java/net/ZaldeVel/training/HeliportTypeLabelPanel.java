/*
 * The left 60% of a heliport-type row, padded 10 scaled pixels on each side, holding one label;
 * owner lets that label reach its row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HeliportTypeLabelPanel extends PanelBuilder{
	HeliportTypeRow2 owner;
	
	HeliportTypeLabelPanel(HeliportTypeRow2 row){
		owner = row;
		width("60%");
		childLayoutHorizontal();
		paddingLeft( 10*Simulator.scale + "px" );
		paddingRight( 10*Simulator.scale + "px" );
		
		text( new HeliportTypeLabel(this) );
	}

}
