/*
 * Lays out one focusable 700-by-24-unit row with three columns, from left to right: tag id, tag
 * and an editable value field.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class XmlEditRowBuilder extends PanelBuilder {

    XmlEditRowBuilder(XmlEditControlBuilder parent) {
        childLayoutHorizontal();
        width(( 700 * Simulator.scale) + "px");
        height(( 24 * Simulator.scale) + "px");
        alignLeft();
        visibleToMouse(true);
        focusable(true);

        // The three columns take 50 + 200 + 440 = 690 of the row's 700 units.
        panel(new XmlTagIdPanelBuilder(this));
        panel(new XmlTagPanelBuilder(this));
        panel(new XmlValuePanelBuilder(this));
    }
}
