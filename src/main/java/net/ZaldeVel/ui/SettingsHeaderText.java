/*
 * Header text styled helixtext, showing the string for the key viewConfig reached through
 * contentList.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class SettingsHeaderText extends TextBuilder {
		
		SettingsHeaderText(final SettingsHeaderPanel parent) {
			this.style("helixtext");
			this.text(parent.contentList.tabContent.tabBuilder.owner.parent.builder.owner.strings.getString("viewConfig"));
		}
}
