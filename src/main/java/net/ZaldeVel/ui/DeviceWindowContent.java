/*
 * Stacks the device window's parts from top to bottom: title, spacer, IP row, bottom spacer,
 * button row, centered panel and button bar.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class DeviceWindowContent extends PanelBuilder {

    DeviceWindowContent(DeviceWindowBuilder window) {
        super();

        // Set before the children, which read window in their constructors.
        this.window = window;

        childLayoutVertical();

        panel(new DeviceWindowTitlePanel(this));

        panel(new SpacerAboveDevice(this));
        
        panel(new IpRowPanel(this));

        panel(new WindowBottomSpacer(this));
        
        panel(new ButtonRowPanel2(this));

        panel(new CenteredPanelBuilder(this));

        panel(new ButtonBarPanelBuilder(this));

    }
    
    final DeviceWindowBuilder window;

}
