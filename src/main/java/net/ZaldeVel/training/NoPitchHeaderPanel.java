/*
 * Builds the header bar, styled helixbar, that wraps the details text.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class NoPitchHeaderPanel extends PanelBuilder {
	
	NoPitchContentPanel content;

	NoPitchHeaderPanel(NoPitchContentPanel content) {
		super();
		// The details text reads the strings through this reference.
		this.content = content;
		
		style("helixbar");

		text(new NoPitchDetailsText(this));

	}

}
