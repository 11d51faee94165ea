/*
 * Title label in the bar's text style showing the bundle's "failureSelection" string.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class HeaderBarText extends TextBuilder {

	HeaderBarText(HeaderBarPanel headerBarPanel) {
		super();
		style("helixtext");
		text(headerBarPanel.content.window.popup.strings.getString("failureSelection"));	
	}
}
