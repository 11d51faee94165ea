/*
 * Builds an empty panel that takes 2% of its parent's width.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class NarrowSpacerPanelBuilder extends PanelBuilder {

	NarrowSpacerPanelBuilder(ScreenState screenState) {
        width("2%");
	}

	
}
