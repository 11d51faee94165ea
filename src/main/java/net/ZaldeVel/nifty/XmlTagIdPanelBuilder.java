/*
 * Builds the 50-unit first column of an XML edit row, which holds the text bound to the tagid
 * parameter.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class XmlTagIdPanelBuilder extends PanelBuilder {

    XmlTagIdPanelBuilder(XmlEditRowBuilder parent) {
        width(( 50 * Simulator.scale) + "px");
        childLayoutHorizontal();

        text(new XmlTagIdTextBuilder(this));
    }
}
