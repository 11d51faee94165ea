/*
 * Horizontal row with the transparency popup's OK and Cancel buttons; their ids are the topics
 * RotorTransparencyPopup subscribes to, so renaming one breaks click handling.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ButtonRowBuilder extends PanelBuilder {

	ButtonRowBuilder(TransparencyPanelBuilder parent) {
		
		super();
		
		childLayoutHorizontal();
		
		control(new OkButtonWideBuilder(this, "transparencyButtonOk",
		parent.window.popup.strings.getString("buttonOK")));
		
		control(new CancelButtonWideBuilder(this, "transparencyButtonCancel",
				parent.window.popup.strings.getString("buttonCancel")));
	}
}
