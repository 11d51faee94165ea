/*
 * Lays out one keyboard row of 450 by 20 scaled pixels: the function label panel, a separator,
 * then the #key text.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class KeyboardPanelBuilder extends PanelBuilder {
	KeyboardPanelBuilder(final KeyboardControlBuilder builder) {
		childLayoutHorizontal();
		width(450 * Simulator.scale + "px");
		height(20 * Simulator.scale + "px");
		alignLeft();
		// The row is focusable and has the InputMappingKeyboard mapping, so key input is routed to
		// its KeyboardInputController.
		focusable(true);
		controller("net.ZaldeVel.nifty.KeyboardInputController");
		inputMapping("net.ZaldeVel.nifty.InputMappingKeyboard");
		panel(new FunctionPanelBuilder(this));
		panel(new KeySeparatorBuilder(this));
		text(new KeyTextBuilder(this, "#key"));
	}
}
