/*
 * A vertical column 40% wide that holds the drop-down with the id dropDownNumberHeliports on the
 * right side of its row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class NumberHeliportsDropDownPanel extends PanelBuilder {
	
	NumberHeliportsDropDownPanel(HeliportTypeRow row){
		width("40%");
		childLayoutVertical();
		
		control( new NumberHeliportsDropDown(this, "dropDownNumberHeliports") );
	}
}
