/*
 * A panel 40% of the row's width that holds, in a vertical layout, one drop-down with the id
 * dropDownAutomaticConnection.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AutomaticConnectionDropDownPanel extends PanelBuilder{
	
	AutomaticConnectionDropDownPanel(RopeDifficultyRow row){
		width("40%");
		childLayoutVertical();
		
		control( new AutomaticConnectionDropDown(this, "dropDownAutomaticConnection") );
	}
}
