/*
 * Builds the "#value" text field, which fills the 440-unit value column and is 20 units high. Its
 * text is black and left-aligned, with 4-unit left and 10-unit right padding.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class XmlValueFieldBuilder extends TextFieldBuilder {

    XmlValueFieldBuilder(XmlValuePanelBuilder parent, String id) {
        // Because the id starts with #, it is made unique per control instance and does not clash
        // with the axis row's own "#value".
        super(id);
        width(( 440 * Simulator.scale) + "px");
        alignLeft();
        textHAlignLeft();
        height(( 20 * Simulator.scale) + "px");
        color(Color.BLACK);
        font(FontManager.getInstance().getFontFileName());
        paddingLeft(( 4 * Simulator.scale) + "px");
        paddingRight(( 10 * Simulator.scale) + "px");
    }
}
