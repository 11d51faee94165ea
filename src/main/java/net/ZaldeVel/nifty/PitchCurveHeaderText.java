/*
 * Builds the black, left-aligned header title; the $controllerName text is a placeholder that
 * Nifty fills from the control's parameter of that name when the control is created.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

final class PitchCurveHeaderText extends TextBuilder {
	PitchCurveHeaderText(PitchCurveHeaderInnerPanel parent) {
        this.paddingLeft(4 * scale + "px");
        this.alignLeft();
        this.textHAlignLeft();
        this.height(20 * scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.color(Color.BLACK);
        this.text("$controllerName");
	}
}
