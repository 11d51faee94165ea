/*
 * Builds a horizontal row holding an OK button with the caller's label and a cancel button
 * labelled from the popup's string bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ConfirmButtonRow extends PanelBuilder {

	ConfirmButtonRow(final ActivationContentPanel dialog, String label) {

		childLayoutHorizontal();
		control(new ConfirmOkButton(this, "updateButtonOk", label));
		control(new ConfirmCancelButton(this, "updateButtonCancel", dialog.windowBuilder.popup.strings.getString("buttonCancel")));

	}
}
