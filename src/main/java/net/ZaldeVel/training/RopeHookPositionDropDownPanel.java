/*
 * A vertical column 40% wide holding the drop-down with the id dropDownHookPosition on the right
 * side of its row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RopeHookPositionDropDownPanel extends PanelBuilder{
	
	RopeHookPositionDropDownPanel(RopeHookPositionRow row){
		width("40%");
		childLayoutVertical();
		
		control( new RopeHookPositionDropDown(this, "dropDownHookPosition") );
	}
}
