/*
 * Right 30% column of the ambient row, stacking vertically the checkbox under the id that the
 * popup and listener look up.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AmbientCheckboxPanelBuilder extends PanelBuilder {
	AmbientCheckboxPanelBuilder(AmbientRowPanelBuilder parentRow) {
		width("30%");
		childLayoutVertical();
		control(new AmbientCheckboxBuilder(this, "checkBoxAmbientSoundAktiv"));
	}
}
