/*
 * Stacks the whole shadow settings form from top to bottom: header bar, column header, one row per
 * object with spacers between them, the edge filtering row, footer, lambda row and button row.
 * Every child receives this panel so it can reach the window, and through the window the popup and
 * its bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowSettingsContentPanel extends PanelBuilder {
	final ShadowWindowBuilder window;

	ShadowSettingsContentPanel(ShadowWindowBuilder shadow_window_builder) {
		// Set before any child is built, because children read it during their own construction.
		window = shadow_window_builder;
		childLayoutVertical();

		panel(new HeaderBarPanel(this));
		panel(new ShadowSpacerPanel(this));
		panel(new ShadowHeaderRow(this));
		panel(new ShadowSpacerSmallA(this));
		panel(new ShadowHeliRow(this));
		panel(new ShadowSpacerSmallB(this));
		panel(new ShadowBoxRow(this));
		panel(new ShadowSpacerSmallC(this));
		panel(new ShadowBallRow(this));
		panel(new ShadowSpacerPanel(this));
		panel(new BalloonRowPanel(this));
		panel(new ShadowSpacerPanel(this));
		// Each object row gets a key, a label and a flag: true for cage, pylon, basket and rotor,
		// and false for symbol and line. The popup reads both receive and cast checkboxes for the
		// first four, but only cast checkboxes for symbol and line.
		panel(new ShadowObjectRow(this, "shadowCage", "Cage", true));
		panel(new ShadowSpacerPanel(this));
		panel(new ShadowObjectRow(this, "shadowPylon", "Pylon", true));
		panel(new ShadowSpacerPanel(this));
		panel(new ShadowObjectRow(this, "shadowBasket", "Basket", true));
		panel(new ShadowSpacerPanel(this));
		panel(new ShadowObjectRow(this, "shadowRotor", "Rotor", true));
		panel(new ShadowSpacerPanel(this));
		panel(new ShadowObjectRow(this, "shadowSymbol", "Symbol", false));
		panel(new ShadowSpacerPanel(this));
		panel(new ShadowObjectRow(this, "shadowLine", "Line", false));
		panel(new ShadowSpacerLarge(this));
		panel(new ShadowSpacerPanel(this));
		// This row is keyed "edgeFiltering" and passes null where the other rows pass a label.
		panel(new ShadowObjectRow(this, "edgeFiltering", null, false));
		panel(new ShadowSpacerPanel(this));
		panel(new FooterRow(this));
		panel(new ShadowHeaderSpacerSmall(this));
		panel(new ShadowLambdaRow(this));
		panel(new ShadowSpacerLarge(this));
		panel(new ShadowButtonRow(this));
	}
}
