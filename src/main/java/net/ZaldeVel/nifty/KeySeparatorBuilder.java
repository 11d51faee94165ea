/*
 * Builds the bar, 4 by 20 scaled pixels, between a keyboard row's function and key columns, in the
 * theme's medium colour.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class KeySeparatorBuilder extends PanelBuilder {

	KeySeparatorBuilder(KeyboardPanelBuilder builder) {
		backgroundColor(GuiTheme.mediumColor);
		width(4 * Simulator.scale + "px");
		height(20 * Simulator.scale + "px");
	}
}
