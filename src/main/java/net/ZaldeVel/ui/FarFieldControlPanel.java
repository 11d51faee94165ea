/*
 * Right half of the far field row, stacking vertically a DisplayItemsDropDown registered as
 * dropDownFarFieldNumber.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FarFieldControlPanel extends PanelBuilder {
		
		FarFieldControlPanel(final FarFieldRowPanel parent) {
			this.width("50%");
			this.childLayoutVertical();
			this.control(new DisplayItemsDropDown(this, "dropDownFarFieldNumber"));
		}
}
