/*
 * Lays out one focusable 704-by-20-unit server line. It holds the name, airport and pilots
 * columns, then IpPanel, ColorStripPanel and PortPanel, then the mode and private columns, with
 * 4-unit bars in the medium theme color between groups.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ServerLineRowBuilder extends PanelBuilder {

    ServerLineRowBuilder(ServerLineControlBuilder parent) {
        childLayoutHorizontal();
        width(( 704 * Simulator.scale) + "px");
        height(( 20 * Simulator.scale) + "px");
        alignLeft();
        // With these set, the line itself can receive mouse events and keyboard focus.
        visibleToMouse(true);
        focusable(true);

        // The order here is the left-to-right column order. A new column must be placed among the
        // separators to keep the bars where they belong.
        panel(new ServerNamePanelBuilder(this));
        panel(new ServerAirportSeparatorBuilder(this));
        panel(new ServerAirportPanelBuilder(this));
        panel(new ServerPilotsSeparatorBuilder(this));
        panel(new ServerPilotsPanelBuilder(this));
        panel(new ServerTrailingSeparatorBuilder(this));
        panel(new IpPanel(this));
        panel(new ColorStripPanel(this));
        panel(new PortPanel(this));
        panel(new ServerModeSeparatorBuilder(this));
        panel(new ServerModePanelBuilder(this));
        panel(new ServerPrivateSeparatorBuilder(this));
        panel(new ServerPrivatePanelBuilder(this));
    }
}
