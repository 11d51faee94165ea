/*
 * Horizontal row of the "cgButtonOk", "cgButtonOkSave" and "cgButtonCancel" buttons, captioned
 * with the dialog bundle's "buttonOK", "buttonOKSave" and "buttonCancel" strings.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class CgButtonRowBuilder extends PanelBuilder {
	CgButtonRowBuilder(CgPanelBuilder panelBuilder) {
		this.childLayoutHorizontal();

		this.control(new CgOkButtonBuilder(this, "cgButtonOk", panelBuilder.windowBuilder.cgWindow.bundle.getString("buttonOK")));
		this.control(new CgOkSaveButtonBuilder(this, "cgButtonOkSave", panelBuilder.windowBuilder.cgWindow.bundle.getString("buttonOKSave")));
		this.control(new CgCancelButtonBuilder(this, "cgButtonCancel", panelBuilder.windowBuilder.cgWindow.bundle.getString("buttonCancel")));
	}
}
