/*
 * Builds a right-aligned horizontal Nifty panel holding an OK and a Cancel button, with both
 * labels taken from the owning window's resource bundle.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ButtonBarPanelBuilder extends PanelBuilder {

	ButtonBarPanelBuilder(final DeviceWindowContent deviceWindowContent) {
		childLayoutHorizontal();
		alignRight();

		control(new OkButtonBuilder(this, "deviceButtonOk", deviceWindowContent.window.owner.bundle.getString("buttonOK")));
		control(new CancelButtonBuilder(this, "deviceButtonCancel", deviceWindowContent.window.owner.bundle.getString("buttonCancel")));
	}
}
