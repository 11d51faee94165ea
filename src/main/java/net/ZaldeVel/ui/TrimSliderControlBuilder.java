/*
 * Percentage-slider control whose "controllerName" parameter is set to the localized "throttle"
 * string.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class TrimSliderControlBuilder extends ControlBuilder {
	TrimSliderControlBuilder(TrimRowPanelBuilder rowPanelBuilder, String id, String instance) {
		super(id, instance);

		// The string is reached through the row, tab panel, tab, tab group, panel and window
		// builders; each parent assigns its field before building children, so the chain is
		// complete here.
		this.set("controllerName", rowPanelBuilder.panelBuilder.tabBuilder.tabGroupBuilder.
			panelBuilder.windowBuilder.trimWindow.messages.getString("throttle"));
	}
}
