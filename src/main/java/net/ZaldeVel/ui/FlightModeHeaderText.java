/*
 * Left-aligned black caption 20 scaled pixels tall. Its text is the droneFlightMode entry of the
 * simulator's bundle, reached through the owner chain of parent, root, tabContent, tab, settings
 * and the two owners.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class FlightModeHeaderText extends TextBuilder {
	FlightModeHeaderText(final FlightModeHeaderPanel a_owner) {
		super();

		this.alignLeft();
		this.textHAlignLeft();
		this.height(20 * Simulator.scale + "px");
		this.font(FontManager.getInstance().getFontFileName());
		this.paddingLeft(4 * Simulator.scale + "px");
		this.color(Color.BLACK);
		this.text(a_owner.parent.root.tabContent.tab.settings.owner.owner.simulator.bundle.getString("droneFlightMode"));
	}
}
