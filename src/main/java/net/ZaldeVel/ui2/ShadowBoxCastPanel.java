/*
 * Quarter-width column that stacks the box row's cast checkbox, id checkBoxCastShadowBox,
 * vertically.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowBoxCastPanel extends PanelBuilder {

    ShadowBoxCastPanel(ShadowBoxRow owner) {
    
        width("25%");
    
        childLayoutVertical();
        
        control(new ShadowBoxCastCheckbox(this, "checkBoxCastShadowBox"));

    }
}
