/*
 * Quarter-width column that stacks the heli row's receive checkbox, id checkBoxReceiveShadowHeli,
 * vertically.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowHeliReceivePanel extends PanelBuilder {

    ShadowHeliReceivePanel(ShadowHeliRow owner) {
        
        width("25%");
        childLayoutVertical();

        control(new ShadowHeliReceiveCheckbox(this, "checkBoxReceiveShadowHeli"));
    }
}
