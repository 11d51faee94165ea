/*
 * Right half of the anisotropy row, stacking vertically the drop-down registered as
 * dropDownAnisotropyFilter.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AnisotropyControlPanel extends PanelBuilder {
		
		AnisotropyControlPanel(final AnisotropyRowPanel parent) {
			this.width("50%");
			this.childLayoutVertical();
			this.control(new AnisotropyDropDown(this, "dropDownAnisotropyFilter"));
		}
}
