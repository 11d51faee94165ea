/*
 * Builds the header text, styled helixtext, that shows the noPitchDetails string from the popup
 * bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class NoPitchDetailsText extends TextBuilder {
	
	
	NoPitchDetailsText(NoPitchHeaderPanel header) {
		super();

		style("helixtext");
		
		text(header.content.window.popup.strings.getString("noPitchDetails"));
	}

}
