/*
 * The left 60% of a rope-difficulty row, padded by 10 scaled pixels on either side; owner lets the
 * label reach its row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeDifficultyLabelPanel2 extends PanelBuilder{
	RopeDifficultyRow owner;
	
	RopeDifficultyLabelPanel2(RopeDifficultyRow row){
		owner = row;
		width("60%");
		childLayoutHorizontal();
		paddingLeft( 10*Simulator.scale + "px" );
		paddingRight( 10*Simulator.scale + "px" );
		
		text( new RopeDifficultyLabel(this) );
	}

}
