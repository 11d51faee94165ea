/*
 * Defines a Nifty control whose controller is loaded by its fully qualified class name and whose
 * content is one extended button row.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

final class ExtendedButtonBuilder extends ControlDefinitionBuilder {
	ExtendedButtonBuilder(final ControlManager manager, String controlId) {
		super(controlId);
		controller("net.ZaldeVel.nifty.ExtendedButtonInputController");
		panel(new ExtendedButtonRowBuilder(this));
	}
}
