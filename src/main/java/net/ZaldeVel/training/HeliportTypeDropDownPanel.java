/*
 * A right-hand column 40% wide that holds one drop-down with the id dropDownHeliportType in a
 * vertical layout.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HeliportTypeDropDownPanel extends PanelBuilder{
	
	HeliportTypeDropDownPanel(HeliportTypeRow2 row){
		width("40%");
		childLayoutVertical();
		
		control( new HeliportTypeDropDown(this, "dropDownHeliportType") );
	}
}
