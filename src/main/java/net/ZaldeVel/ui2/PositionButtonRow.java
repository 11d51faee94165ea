/*
 * Builds the position dialog's button row: OK first, then cancel. Both labels come from the
 * popup's bundle, and PositionButtonListener matches these button ids.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PositionButtonRow extends PanelBuilder {

	PositionButtonRow(final PositionPanel dialog) {

		super();

		childLayoutHorizontal();
		control(new PositionOkButton(this, "positionButtonOk", dialog.window.popup.bundle.getString("buttonOK")));
		control(new HalfWidthButtonBuilder(this, "positionButtonCancel", dialog.window.popup.bundle.getString("buttonCancel")));
	}
}
