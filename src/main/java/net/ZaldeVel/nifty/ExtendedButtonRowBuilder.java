/*
 * Lays out one extended button row left to right in 550 by 25 scaled pixels: name panel, #check
 * checkbox, spacer, #momentarycheck checkbox and #dropDown drop-down.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ExtendedButtonRowBuilder extends PanelBuilder {

	ExtendedButtonRowBuilder(final ExtendedButtonBuilder builder) {
		childLayoutHorizontal();
		width(550 * Simulator.scale + "px");
		height(25 * Simulator.scale + "px");
		alignLeft();
		visibleToMouse(false);
		focusable(false);
		panel(new ButtonNamePanelBuilder(this));
		// Ids starting with # are prefixed by Nifty with the enclosing control's id.
		control(new ButtonCheckBoxBuilder(this, "#check"));

		panel(new ScaledSpacerPanelBuilder(this));

		control(new ScaledCheckboxBuilder(this, "#momentarycheck"));

		control(new ScaledDropDownBuilder(this, "#dropDown"));
	}

}
