/*
 * Right fifth of the hints row, stacking vertically the checkbox registered as checkBoxShowHints.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShowHintsControlPanel extends PanelBuilder {
		
		ShowHintsControlPanel(final ShowHintsRowPanel parent) {
			this.width("20%");
			this.childLayoutVertical();
			this.control(new ShowHintsCheckBox(this, "checkBoxShowHints"));
		}
}
