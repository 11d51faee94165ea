/*
 * Defines the server-line control. It names the controller class by string and gives the control
 * one row panel as its content.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

final class ServerLineControlBuilder extends ControlDefinitionBuilder {
    ServerLineControlBuilder(ControlManager parent, String id) {
        super(id);
        controller("net.ZaldeVel.nifty.ServerLineController");
        panel(new ServerLineRowBuilder(this));
    }
}
