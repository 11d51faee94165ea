/*
 * Right-aligned, focusable OK button of 100 by 22 scaled pixels. It has two constructors for
 * different parent panels, and each one binds a different interact method to the click.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * OK button whose pixel sizes scale with Simulator.scale, like every other size in these
 * dialogs.
 */
final class WarningOkButtonBuilder extends ButtonBuilder {
	/**
	 * Built inside a ShadowWarningPanel. Clicks call buttonWarningOk(), and key input goes through
	 * Nifty's DefaultInputMapping.
	 */
	WarningOkButtonBuilder(ShadowWarningPanel panel, String id, String text) {
		super(id, text);
		width((new StringBuilder()).append(100 * Simulator.scale).append("px").toString());
		height((new StringBuilder()).append(22 * Simulator.scale).append("px").toString());
		alignRight();
		focusable(true);
		inputMapping(
				"de.lessvoid.nifty.input.mapping.DefaultInputMapping");
		interactOnClick("buttonWarningOk()");
	}

    /**
     * Built inside a WarningButtonRowBuilder. It adds a 10-scaled-pixel right margin and calls
     * buttonWarningOkMitCheckBox() on click, without setting an input mapping.
     */
    WarningOkButtonBuilder(WarningButtonRowBuilder row, String id, String label) {
        super(id, label);
        this.width(Simulator.scale * 100 + "px");
        this.height(Simulator.scale * 22 + "px");
        this.alignRight();
        this.marginRight(Simulator.scale * 10 + "px");
        this.focusable(true);
        this.interactOnClick("buttonWarningOkMitCheckBox()");
    }
}
