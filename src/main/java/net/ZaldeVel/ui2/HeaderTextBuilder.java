/*
 * Title text styled "helixtext", with its string looked up under "shadows" in the popup's resource
 * bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

final class HeaderTextBuilder extends TextBuilder {

	HeaderTextBuilder(HeaderBarPanel left_bar_panel) {
		style("helixtext");
		text(left_bar_panel.parent.window.popup.bundle.getString("shadows"));
	}
}
