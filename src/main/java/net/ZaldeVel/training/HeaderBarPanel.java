/*
 * Styled title bar at the top of the window; it keeps the content so HeaderBarText can reach the
 * strings.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HeaderBarPanel extends PanelBuilder {

	FailureWindowContent content;

	HeaderBarPanel(FailureWindowContent failureWindowContent) {
		super();
		content = failureWindowContent;
		style("helixbar");
		text(new HeaderBarText(this));
	}
}
