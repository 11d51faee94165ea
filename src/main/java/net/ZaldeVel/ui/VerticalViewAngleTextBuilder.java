/*
 * Builds the vertical view angle section title in helixtext style, using the verticalViewAngle key
 * from the popup's bundle.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class VerticalViewAngleTextBuilder extends TextBuilder {

	VerticalViewAngleTextBuilder(VerticalViewAngleTitleBarBuilder parent) {
		
		style("helixtext");
		text(parent.owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("verticalViewAngle"));
	}

	
}
