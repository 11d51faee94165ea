/*
 * Vertical box, 290 by 165 scaled pixels, that stacks a header panel above a shadow warning panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SettingsPanel extends PanelBuilder {
	final WrapperPanelBuilder parent;

	SettingsPanel(WrapperPanelBuilder wrapper_panel_builder) {
		// Final and set before the children are built, so they can read through it while they are
		// constructed.
		parent = wrapper_panel_builder;
		width(290*Simulator.scale + "px");
		height(165*Simulator.scale + "px");
		childLayoutVertical();

		panel(new SettingsHeaderPanel(this));
		panel(new ShadowWarningPanel(this));
	}
}
