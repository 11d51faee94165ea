/*
 * Quarter-width column that stacks the box row's receive checkbox, id checkBoxReceiveShadowBox,
 * vertically.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowBoxReceivePanel extends PanelBuilder {

    ShadowBoxReceivePanel(ShadowBoxRow owner) {
        
        width("25%");
        childLayoutVertical();

        control(new ShadowBoxReceiveCheckbox(this, "checkBoxReceiveShadowBox"));
    }
}
