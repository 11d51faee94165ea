/*
 * Lays out the OK and Cancel buttons side by side, OK first, with captions from the popup's
 * bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/** Row for both buttons on wind settings dialog.  */
final class ButtonRowBuilder3 extends PanelBuilder {

	ButtonRowBuilder3(WindSettingsPanelBuilder windSettingsPanelBuilder) {
		this.childLayoutHorizontal();
		// These ids must match the ones WindSettingsPopup subscribes to and ButtonClickedListener2
		// compares, or the click is not handled.
		this.control(new OkButtonBuilder7(this, "windButtonOk",
				windSettingsPanelBuilder.windBuilder.owner.bundle
						.getString("buttonOK")));
		this.control(new CancelButtonBuilder6(this, "windButtonCancel",
				windSettingsPanelBuilder.windBuilder.owner.bundle
						.getString("buttonCancel")));
	}
}
