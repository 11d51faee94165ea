/*
 * Builds a right-aligned horizontal row with an OK and a Cancel button, whose captions come from
 * the popup bundle reached through the LocalizedSettings profile.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ButtonRowPanel extends PanelBuilder {        
    ButtonRowPanel(LocalizedSettings profile) {        
        this.childLayoutHorizontal();
        this.alignRight();
        
        // OK is added first, so under the horizontal layout it sits to the left of Cancel.
        this.control(new OkButton(this, "cameraButtonOk", profile.windowBuilder.popup.bundle.getString("buttonOK")));
        this.control(new CancelButton(this, "cameraButtonCancel", profile.windowBuilder.popup.bundle.getString("buttonCancel")));
    }
}
