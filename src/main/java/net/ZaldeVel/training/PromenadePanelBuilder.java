package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Class defining panel builder for promenade popup
 *
 */
final class PromenadePanelBuilder extends PanelBuilder {

	/*------------------------------------------------------------------------------*/
	/* PRIVATE FEATURES
	/*------------------------------------------------------------------------------*/
	final PromenadeWindowBuilder2 windowBuilder;

	/**
	 * Stacks four content rows and one footer vertically; the alternate flag picks which footer is
	 * built.
	 */
	PromenadePanelBuilder(PromenadeWindowBuilder2 windowBuilder) {
		this.windowBuilder = windowBuilder;

		childLayoutVertical();
		panel(new PromenadeRowBuilder2(this));
		panel(new SecondRowPanelBuilder(this));
		panel(new ThirdRowPanelBuilder(this));
		panel(new FourthRowPanelBuilder(this));
		if (windowBuilder.popup.alternate) {
			panel(new AlternateFooterPanelBuilder(this));
		} else {
			panel(new FooterPanelBuilder(this));
		}
	}

}
