/*
 * Defines the XML edit control. It names the controller class by string and gives the control one
 * row panel as its content.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

final class XmlEditControlBuilder extends ControlDefinitionBuilder {
    XmlEditControlBuilder(ControlManager parent, String id) {
        super(id);
        controller("net.ZaldeVel.nifty.XmlEditController");
        panel(new XmlEditRowBuilder(this));
    }
}
