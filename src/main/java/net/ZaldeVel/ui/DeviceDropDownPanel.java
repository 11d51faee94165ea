/*
 * Builds the dropdown column at 80 percent of the IP row, sizing the visible list from the popup's
 * address count.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class DeviceDropDownPanel extends PanelBuilder {
    DeviceDropDownPanel(IpRowPanel parent) {

        width("80%");

        childLayoutVertical();
        
        int displayItems = 10;
        
        // The visible count is capped at 10: 3 addresses give 3, 15 give 10.
        if(parent.parent.window.owner.addresses.length < 10) displayItems = parent.parent.window.owner.addresses.length;
        
        control(new DeviceDropDown(this, "dropDownDevice", displayItems));


    }

}
