package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

/**
 * Header label for a curve control; the "$controllerName" text is a control parameter that Nifty
 * fills in when the control is instantiated.
 */
final class ControllerNameText extends TextBuilder {
	ControllerNameText(OnlyExpoStickCurveHeaderPanel parent) {
        this.alignLeft();
        this.textHAlignLeft();
        // Every pixel size is scaled by scale, so at a factor of 2 this row is 40px tall.
        this.height(20 * scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.paddingLeft(4 * scale + "px");
        this.color(Color.BLACK);
        this.text("$controllerName");
	}
}
