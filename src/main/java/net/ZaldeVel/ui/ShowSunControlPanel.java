/*
 * Right fifth of the sun row, stacking vertically the checkbox registered as checkBoxShowSun.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShowSunControlPanel extends PanelBuilder {
		
		ShowSunControlPanel(final ShowSunRowPanel parent) {
			this.width("20%");
			this.childLayoutVertical();
			this.control(new ShowSunCheckBox(this, "checkBoxShowSun"));
		}
}
