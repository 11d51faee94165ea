/*
 * Lays out a half-width vertical column that holds the checkbox whose id is checkBoxAutoStart.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AutoStartCheckPanel extends PanelBuilder {
	AutoStartCheckPanel(LastRowBuilder owner) {
		childLayoutVertical();
		width("50%");

		control(new AutoStartCheckBox(this,"checkBoxAutoStart"));
	}
}
