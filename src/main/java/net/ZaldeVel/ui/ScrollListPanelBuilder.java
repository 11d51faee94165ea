/*
 * Configures a clipped, vertically scrolling panel of 410 by 247 pixels times scale, with no
 * horizontal scrolling and a scroll step and page size of 18.
 */
package net.ZaldeVel.ui;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.controls.scrollpanel.builder.ScrollPanelBuilder;

final class ScrollListPanelBuilder extends ScrollPanelBuilder {

	ScrollListPanelBuilder(final ScrollPanelBuilder2 scrollPanelBuilder2,
			final String id) {
		super(id);
		width(410 * scale + "px");
		height(247 * scale + "px");
		childClip(true);
		set("horizontal", "false");
		focusable(false);
		style("base-font");
		set("vertical", "true");
		set("stepSizeY", "18");
		set("pageSizeY", "18");
	}

}
