/*
 * Full-width container that stacks the duration rows vertically; StatisticsPopup adds five rows to
 * it.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class DurationPanelBuilder extends PanelBuilder {

	DurationPanelBuilder(StatisticsPopup owner) {

		width("100%");
		childLayoutVertical();
	}
}
