/*
 * Lays out a half-width column holding checkBoxOnlyHeightFixed, which NoPitchPopup sets from and
 * writes back to Settings2.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HeightCheckPanel extends PanelBuilder {
	HeightCheckPanel(HeightRowPanel3 row) {
		width("50%");
		childLayoutVertical();
		
		control(new HeightCheckBox(this,"checkBoxOnlyHeightFixed"));
	}
}
