/*
 * Lays out the body of the options window top to bottom: the settings tab group with id
 * globalTabGroup, then a spacer, then the dialog button row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class OptionsPanelBuilder extends PanelBuilder {
	final OptionsWindowBuilder builder;

	OptionsPanelBuilder(final OptionsWindowBuilder inBuilder) {
		super();
		this.builder = inBuilder;
		this.childLayoutVertical();
		this.control(new SettingsTabGroup(this, "globalTabGroup"));
		this.panel(new BottomSpacerBuilder(this));
		this.panel(new DialogButtonRowBuilder(this));
	}

}
