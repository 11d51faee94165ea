/*
 * Lays out OK, a gap and Cancel side by side; the ids "failureButtonOk" and "failureButtonCancel"
 * must match FailurePopup's subscriptions and the subscriber's id checks.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ButtonRowPanel extends PanelBuilder {
	
	ButtonRowPanel(FailureWindowContent failureWindowContent) {
		super();
		childLayoutHorizontal();
		control(new OkButton2(this, "failureButtonOk", failureWindowContent.window.popup.strings.getString("buttonOK")));
		panel(new ButtonGapPanel3(this));
		control(new CancelButton2(this, "failureButtonCancel", failureWindowContent.window.popup.strings.getString("buttonCancel")));
	}
}
