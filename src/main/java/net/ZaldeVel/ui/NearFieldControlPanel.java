/*
 * Right half of the near field row, stacking vertically the drop-down registered as
 * dropDownNearFieldNumber.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class NearFieldControlPanel extends PanelBuilder {
		
		NearFieldControlPanel(final NearFieldRowPanel parent) {
			this.width("50%");
			this.childLayoutVertical();
			this.control(new NearFieldDropDown(this, "dropDownNearFieldNumber"));
		}
}
