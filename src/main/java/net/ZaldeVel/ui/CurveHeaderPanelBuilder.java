/*
 * Builds the curve editor header: a non-focusable vertical panel in the helixbar style, holding
 * one value text built from the prefix.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class CurveHeaderPanelBuilder extends PanelBuilder {

	CurveEditorPanelBuilder owner;

	CurveHeaderPanelBuilder(CurveEditorPanelBuilder owner, String prefix) {
		super();
		this.owner = owner;
		childLayoutVertical();
		focusable(false);
		style("helixbar");
		text(new ValueWithTextBuilder(this, prefix));
	}
}
