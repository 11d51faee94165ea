/*
 * Full-width panel that centres a single SettingsPanel child and keeps its ConfigWindowBuilder
 * owner in a package-visible field.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class WrapperPanelBuilder extends PanelBuilder {
	final ConfigWindowBuilder owner;

	WrapperPanelBuilder(final ConfigWindowBuilder owner) {
		super();
		this.owner = owner;

		this.width("100%");
		this.childLayoutCenter();
		this.panel(new SettingsPanel(this));
	}
}
