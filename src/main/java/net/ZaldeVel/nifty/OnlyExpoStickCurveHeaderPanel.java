/*
 * Builds a full-width, unfocusable header strip in the medium theme colour that stacks the
 * controller name text vertically.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class OnlyExpoStickCurveHeaderPanel extends PanelBuilder {
	OnlyExpoStickCurveHeaderPanel(OnlyExpoStickCurvePanel parent) {
        super();
        this.childLayoutVertical();
        this.focusable(false);
        this.width("100%");
	    this.backgroundColor(GuiTheme.mediumColor);
        // Multiplication binds before string concatenation, so scale 2 gives "20px".
        this.paddingLeft(10 * scale + "px");
	    this.text(new ControllerNameText(this));
	}
}
