/*
 * Builds the full-width five-channel row, 25 scaled units tall, in the same order as the
 * ignore-pitch row: spacer, then the use5channels checkbox, then its label.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class Use5ChannelsRowPanel extends PanelBuilder {
    
    ControllerContentPanel parent;
    
    Use5ChannelsRowPanel(ControllerContentPanel parent) {
        super();
        // This is set before the children are built because Use5ChannelsText reads row.parent to
        // reach the bundle.
        this.parent = parent;
        
        this.width("100%");
        this.height(25 * Simulator.scale + "px");
        
        this.childLayoutHorizontal();

        this.panel(new Use5ChannelsSpacerPanel(this));
        this.control(new Use5ChannelsCheckbox(this, "use5channels"));
        this.text(new Use5ChannelsText(this));
    }
}
