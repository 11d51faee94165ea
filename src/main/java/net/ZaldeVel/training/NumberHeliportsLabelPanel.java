/*
 * The left 60% panel of a HeliportTypeRow, padding its label by 10 scaled pixels on each side;
 * owner lets the label reach the row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NumberHeliportsLabelPanel extends PanelBuilder{
	HeliportTypeRow owner;
	
	NumberHeliportsLabelPanel(HeliportTypeRow parentRow){
		owner = parentRow;
		width("60%");
		childLayoutHorizontal();
		paddingLeft( 10*Simulator.scale + "px" );
		paddingRight( 10*Simulator.scale + "px" );
		
		text( new NumberHeliportsLabel(this) );
	}

}
