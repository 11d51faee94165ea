/*
 * Builds the full-width header band in the theme's medium color, indented 10 units, which holds
 * the pitch curve title text in a horizontal row.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PitchCurveHeaderInnerPanel extends PanelBuilder {
	PitchCurveHeaderInnerPanel(PitchCurveHeaderPanel parent) {
		this.childLayoutHorizontal();
        this.paddingLeft(10 * scale + "px");
	    this.backgroundColor(GuiTheme.mediumColor);
		this.width("100%");
	    this.text(new PitchCurveHeaderText(this));
	}
}
