/*
 * Styled bar showing the "failureActivation" heading; it keeps the content so FooterText can reach
 * the strings.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FooterBarPanel extends PanelBuilder {

	FailureWindowContent content;

	FooterBarPanel(FailureWindowContent failureWindowContent) {
		super();
		content = failureWindowContent;
		style("helixbar");
		text(new FooterText(this));
	}
}
