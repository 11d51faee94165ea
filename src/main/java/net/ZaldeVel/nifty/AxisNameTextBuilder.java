/*
 * Builds the black, left-aligned axis label, which fills its box and is 20 units high.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class AxisNameTextBuilder extends TextBuilder {

    AxisNameTextBuilder(AxisNameBoxBuilder parent) {
        width("100%");
        alignLeft();
        textHAlignLeft();
        height(( 20 * Simulator.scale) + "px");
        focusable(false);
        font(FontManager.getInstance().getFontFileName());
        paddingLeft(( 4 * Simulator.scale) + "px");
        color(Color.BLACK);
        // In a Nifty control definition, a leading $ is replaced by the value of the parameter
        // with that name, given where the control is used.
        text("$axisName");
    }
}
