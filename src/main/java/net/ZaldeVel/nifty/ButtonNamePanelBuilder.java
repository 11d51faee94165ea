/*
 * Builds a horizontal, non-focusable panel 130 scaled pixels wide that holds the button name text
 * with id #buttonName.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonNamePanelBuilder extends PanelBuilder {

	ButtonNamePanelBuilder(ExtendedButtonRowBuilder builder) {
		width(130 * Simulator.scale + "px");
		focusable(false);
		childLayoutHorizontal();
		text(new ButtonNameTextBuilder(this, "#buttonName"));
	}
}
