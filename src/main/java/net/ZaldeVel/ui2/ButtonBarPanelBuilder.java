/*
 * Horizontal, centered button row for the load dialog: OK, Cancel, an optional Edit and a web
 * button, with labels taken from the popup's resource bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ButtonBarPanelBuilder extends PanelBuilder {

	ButtonBarPanelBuilder(LoadContentBuilder content, boolean withEdit) {
		
		childLayoutHorizontal();
		alignCenter();
		
		control(new OkButtonBuilder(this, "loadButtonOk",
				content.panelBuilder.windowBuilder.popup.strings.getString("buttonOK"), withEdit));
		
		control(new CancelButtonBuilder(this, "loadButtonCancel",
			content.panelBuilder.windowBuilder.popup.strings.getString("buttonCancel"), withEdit));
		
		// Edit appears only when withEdit is true; the same flag goes to every button, which then
		// uses the narrower 225-pixel base width.
		if (withEdit)
			control(new EditButtonBuilder(this, "loadButtonEdit",
					content.panelBuilder.windowBuilder.popup.strings.getString("buttonEdit"), withEdit));
		
		control(new WebButtonBuilder(this, "loadButtonWeb", "http://www.flightsim.example", withEdit));
	}

}
