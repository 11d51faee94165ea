/*
 * Builds the right-aligned chat visibility checkbox, 20 units square, which takes no keyboard
 * focus; at scale 2 it is 40 pixels square.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

final class ChatVisibleCheckbox extends CheckboxBuilder {
	ChatVisibleCheckbox(ChatVisiblePanel parent, String tag) {
		super(tag);
		this.alignRight();
        this.height(20 * scale + "px");
        this.width(20 * scale + "px");
		this.focusable(false);
	}
}
