package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Stacks the title bar, the per-object rows, the filter and lambda rows and the buttons from top
 * to bottom.
 */
final class ShadowSettingsContentPanel extends PanelBuilder {
	final ShadowWindowBuilder window;

	ShadowSettingsContentPanel(ShadowWindowBuilder shadow_window_builder) {
		window = shadow_window_builder;
		childLayoutVertical();

		// Row order sets the on-screen order; the control ids, not their position, link each row
		// to the settings.
		panel(new HeaderBarPanel(this));
		panel(new RotorBottomSpacer(this));
		panel(new ShadowHeaderRow(this));
		panel(new ShadowSpacerSmallA(this));
		panel(new ShadowHeliRow(this));
		panel(new ShadowSpacerSmallB(this));
		panel(new ShadowBoxRow(this));
		panel(new ShadowSpacerSmallC(this));
		panel(new ShadowBallRow(this));
		panel(new ShadowSpacerPanel(this));
		panel(new BalloonRowPanel(this));
		panel(new CageTopSpacer(this));
		panel(new CageRow(this));
		panel(new PylonTopSpacer(this));
		panel(new PylonRow(this));
		panel(new BasketTopSpacer(this));
		panel(new BasketRow(this));
		panel(new RotorTopSpacer(this));
		panel(new RotorRow(this));
		panel(new SymbolTopSpacer(this));
		panel(new SymbolRow(this));
		panel(new LineTopSpacer(this));
		panel(new LineRow(this));
		panel(new DetailsTopSpacer(this));
		panel(new DetailsPanel(this));
		panel(new EdgeTopSpacer(this));
		panel(new EdgeRow(this));
		panel(new FooterTopSpacer(this));
		panel(new FooterRow(this));
		panel(new ShadowHeaderSpacerSmall(this));
		panel(new ShadowLambdaRow(this));
		panel(new ShadowSpacerLarge(this));
		panel(new ShadowButtonRow(this));
	}
}
