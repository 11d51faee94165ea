/*
 * Right fifth of the reset-as-crash row, stacking vertically the checkbox registered as
 * checkBoxUseResetAsCrash.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ResetAsCrashControlPanel extends PanelBuilder {
		
		ResetAsCrashControlPanel(final ResetAsCrashRowPanel parent) {
			this.width("20%");
			this.childLayoutVertical();
			this.control(new ResetAsCrashCheckBox(this, "checkBoxUseResetAsCrash"));
		}
}
