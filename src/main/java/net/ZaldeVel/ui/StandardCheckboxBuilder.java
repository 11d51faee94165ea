/*
 * Builds a checkbox with the given id, sized 20 by 20 pixels times scale.
 */
package net.ZaldeVel.ui;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

final class StandardCheckboxBuilder extends CheckboxBuilder {

	StandardCheckboxBuilder(final DevicePanelBuilder devicePanelBuilder2,
			final String id) {
		super(id);
		height(20 * scale + "px");
		width(20 * scale + "px");
	}
}
