/*
 * Label in the bar's text style that reads "failureActivation" from the popup's resource bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class FooterText extends TextBuilder {

	FooterText(FooterBarPanel footerBarPanel) {
		super();
		style("helixtext");
		text(footerBarPanel.content.window.popup.strings.getString("failureActivation"));
	}
}
