/*
 * Fills the balloon header bar with the localized balloonDetails text in the helixtext style,
 * looked up in the strings of the BalloonConfigPopup three parents up.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class AutorotationDetailsText extends TextBuilder {

	AutorotationDetailsText(BalloonHelixBarPanel balloonHelixBarPanel) {

		style("helixtext");
		text(balloonHelixBarPanel.parent.parent.parent.strings.getString("balloonDetails"));
	}
}
