/*
 * Horizontal row with the OK and Cancel buttons, ids "slowButtonOk" and "slowButtonCancel",
 * labelled from the slow-motion popup's bundle keys "buttonOK" and "buttonCancel".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class WarningButtonRowPanelBuilder extends PanelBuilder {
	WarningButtonRowPanelBuilder(WarningPanelBuilder parentPanel) {
		childLayoutHorizontal();
		control(new OkButtonBuilder3(this, "slowButtonOk", parentPanel.window.parent.bundle.getString("buttonOK")));
		control(new CancelButtonBuilder3(this, "slowButtonCancel", parentPanel.window.parent.bundle.getString("buttonCancel")));
	}
}
