/*
 * A column 40% wide holding, in a vertical layout, the drop-down with the id dropDownDetails.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RopeDetailsDropDownPanel extends PanelBuilder{
	
	RopeDetailsDropDownPanel(RopeDetailsGradeRow row){
		width("40%");
		childLayoutVertical();
		
		control( new RopeDetailsDropDown2(this, "dropDownDetails") );
	}
}
