/*
 * A vertical column 40% wide that holds the drop-down with the id dropDownPositionStretch for the
 * right side of its row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PositionStretchDropDownPanel2 extends PanelBuilder{
	
	PositionStretchDropDownPanel2(PositionStretchRow row){
		width("40%");
		childLayoutVertical();
		
		control( new PositionStretchDropDown2(this, "dropDownPositionStretch") );
	}
}
