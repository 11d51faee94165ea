/*
 * Right fifth of the windsock row, stacking vertically the checkbox registered as
 * checkBoxWindsock.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class WindsockControlPanel extends PanelBuilder {
		
		WindsockControlPanel(final WindsockRowPanel parent) {
			this.width("20%");
			this.childLayoutVertical();
			this.control(new WindsockCheckBox(this, "checkBoxWindsock"));
		}
}
