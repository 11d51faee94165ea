/*
 * Builds the 440-unit last column of an XML edit row, which holds the editable value field
 * "#value".
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class XmlValuePanelBuilder extends PanelBuilder {
    XmlValuePanelBuilder(XmlEditRowBuilder parent) {
        width(( 440 * Simulator.scale) + "px");
        childLayoutHorizontal();

        control(new XmlValueFieldBuilder(this, "#value"));
    }
}
