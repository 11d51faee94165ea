/*
 * A column 40% wide holding the drop-down with the id dropDownLength, stacked vertically.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RopeLengthDropDownPanel2 extends PanelBuilder{
	
	RopeLengthDropDownPanel2(RopeLengthRow row){
		width("40%");
		childLayoutVertical();
		
		control( new RopeLengthDropDown3(this, "dropDownLength") );
	}
}
