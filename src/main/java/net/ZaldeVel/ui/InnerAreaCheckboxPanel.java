/*
 * Holds the inner-area checkbox in the 20% of the row left by the label. The checkbox id ends in
 * the popup's camera index, for example checkBoxAutoZoomInnerAreaOn0.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class InnerAreaCheckboxPanel extends PanelBuilder {
    
    InnerAreaCheckboxPanel(InnerZoomRowPanel row) {
        this.width("20%");
        
        this.childLayoutVertical();
        
        this.control(new InnerAreaCheckbox(this, "checkBoxAutoZoomInnerAreaOn" + row.owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex));
    }
}
