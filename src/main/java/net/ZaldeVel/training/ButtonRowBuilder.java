/*
 * Lays out OK, a gap and Cancel in one horizontal row; MusicButtonListener matches on the ids
 * musicButtonOk and musicButtonCancel, and the captions come from the popup bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ButtonRowBuilder extends PanelBuilder {
	ButtonRowBuilder(MusicPanelBuilder parent) {
		childLayoutHorizontal();
		control(new OkButtonBuilder2(this, "musicButtonOk", parent.builder.popup.bundle
				.getString("buttonOK")));
		panel(new ButtonGapPanelBuilder(this));
		control(new CancelButtonBuilder3(this, "musicButtonCancel", parent.builder.popup.bundle
				.getString("buttonCancel")));
	}
}
