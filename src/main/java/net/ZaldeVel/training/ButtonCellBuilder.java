/*
 * Builds one horizontal cell of the button row, half the row's width, holding a single text
 * element built by RudderLabelTextBuilder from this builder.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Class defining button cell builder for promenade popup
 *
 */
final class ButtonCellBuilder extends PanelBuilder {
	/*------------------------------------------------------------------------------*/
	/* PRIVATE FEATURES
	/*------------------------------------------------------------------------------*/
	ButtonRowBuilder2 rowBuilder;

	ButtonCellBuilder(ButtonRowBuilder2 arg0) {
		this.rowBuilder = arg0;
		
		width("50%");
		childLayoutHorizontal();
		// Left and right padding both grow linearly with Simulator.scale.
		paddingLeft((10 * Simulator.scale) + "px");
		paddingRight((10 * Simulator.scale) + "px");
		
		text(new RudderLabelTextBuilder(this));
		
	}

}
