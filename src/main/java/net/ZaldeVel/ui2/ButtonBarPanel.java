/*
 * Right-aligned button row holding the "stickButtonOk" and "stickButtonCancel" buttons, labelled
 * from the popup bundle's "buttonFinish" and "buttonCancel" strings.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ButtonBarPanel extends PanelBuilder {

    ButtonBarPanel(StickRootPanelBuilder root) {
        super();
        childLayoutHorizontal();
        alignRight();
        control(new OkButtonBuilder6(this, "stickButtonOk", root.window.popup.bundle.getString("buttonFinish")));
        control(new CancelButtonBuilder5(this, "stickButtonCancel", root.window.popup.bundle.getString("buttonCancel")));
    }
}
