/*
 * Lays out a right-aligned horizontal row of OK and Cancel button builders with localized
 * captions.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ButtonRowPanel extends PanelBuilder {

    ButtonRowPanel(final SizeWindowPanelBuilder parent) {

        childLayoutHorizontal();
        alignRight();

        // Captions come from the bundle two owners above the window builder.
        control(new OkButton(this, "sizeButtonOk", parent.owner.owner.bundle.getString("buttonOK")));
        control(new CancelButton(this, "sizeButtonCancel", parent.owner.owner.bundle.getString("buttonCancel")));
    }
}
