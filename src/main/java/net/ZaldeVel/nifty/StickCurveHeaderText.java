/*
 * Builds the black, left-aligned title, padded a further 4 units; $controllerName is a placeholder
 * that Nifty fills from the control's parameter of that name at creation.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

final class StickCurveHeaderText extends TextBuilder {
	StickCurveHeaderText(StickCurveHeaderPanel parent) {
        this.alignLeft();
        this.textHAlignLeft();
        this.height(20 * scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.paddingLeft(4 * scale + "px");
        this.color(Color.BLACK);
        this.text("$controllerName");
	}
}
