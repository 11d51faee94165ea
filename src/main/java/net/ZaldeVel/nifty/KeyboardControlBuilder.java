/*
 * Defines a Nifty control with the given id, KeyboardInputController as its controller and one
 * keyboard row panel as its content.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

final class KeyboardControlBuilder extends ControlDefinitionBuilder {
	KeyboardControlBuilder(final ControlManager cubesNifty, String keyboardId) {
		super(keyboardId);
		controller("net.ZaldeVel.nifty.KeyboardInputController");
		panel(new KeyboardPanelBuilder(this));
	}
}
