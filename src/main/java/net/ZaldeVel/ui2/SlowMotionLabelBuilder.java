/*
 * Title text of the slow-motion section, localized from the key "slowMotionFactor" of the
 * slow-motion popup's bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

final class SlowMotionLabelBuilder extends TextBuilder {
	SlowMotionLabelBuilder(SlowMotionTitlePanelBuilder titlePanel) {
		style("helixtext");
		text(titlePanel.parentPanel.window.parent.bundle.getString("slowMotionFactor"));
	}
}
