/*
 * Builds the clipped 200-unit middle column of an XML edit row, which holds the tag text.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class XmlTagPanelBuilder extends PanelBuilder {

    XmlTagPanelBuilder(XmlEditRowBuilder parent) {
        width(( 200 * Simulator.scale) + "px");
        childLayoutHorizontal();
        childClip(true);

        text(new XmlTagTextBuilder(this));
    }
}
