/*
 * Places the hover settings column and a second settings column side by side across the full
 * width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HoverContentRowBuilder extends PanelBuilder {

	HoverRootPanelBuilder rootPanel;
	
	HoverContentRowBuilder(final HoverRootPanelBuilder rootPanel) {
		super();
		// This is assigned before the columns are built because their descendant text builders
		// read rootPanel inside their constructors.
		this.rootPanel = rootPanel;
		this.focusable(false);
		this.childLayoutHorizontal();
		this.width("100%");
		this.panel(new HoverSettingsColumnBuilder(this));
		this.panel(new SettingsColumnBuilder(this));
	}
}
