/*
 * Quarter-width column that stacks the heli row's cast checkbox, id checkBoxCastShadowHeli,
 * vertically.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowHeliCastPanel extends PanelBuilder {

    ShadowHeliCastPanel(ShadowHeliRow owner) {
    
        width("25%");
    
        childLayoutVertical();
        
        control(new ShadowHeliCastCheckbox(this, "checkBoxCastShadowHeli"));

    }
}
