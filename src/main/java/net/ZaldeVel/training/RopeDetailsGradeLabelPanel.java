/*
 * The left 60% of a rope-details row, padded 10 scaled pixels on each side around one label; owner
 * gives the label its row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeDetailsGradeLabelPanel extends PanelBuilder{
	RopeDetailsGradeRow owner;
	
	RopeDetailsGradeLabelPanel(RopeDetailsGradeRow row){
		owner = row;
		width("60%");
		childLayoutHorizontal();
		paddingLeft( 10*Simulator.scale + "px" );
		paddingRight( 10*Simulator.scale + "px" );
		
		text( new RopeDetailsGradeLabel(this) );
	}

}
