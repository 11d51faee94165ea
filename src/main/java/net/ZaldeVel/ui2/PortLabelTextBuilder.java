/*
 * Black, left-aligned label 22 scaled pixels tall whose text is the myPort string, reached through
 * label panel, row, content panel, window builder and popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class PortLabelTextBuilder extends TextBuilder {
	PortLabelTextBuilder(final PortLabelPanelBuilder owner) {
		this.height(22*Simulator.scale + "px");
		this.font(FontManager.getInstance().getFontFileName());
		this.textHAlignLeft();
		this.color(Color.BLACK);
		this.text(owner.owner.owner.owner.owner.bundle.getString("myPort"));
	}
}
