/*
 * Right-aligned horizontal row placing OK before Cancel, with captions read from the popup bundle
 * keys buttonOK and buttonCancel via the content panel's window.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowButtonRow extends PanelBuilder {

    ShadowButtonRow(ShadowSettingsContentPanel owner) {

        childLayoutHorizontal();
        alignRight();

        control(new ShadowButtonOk(this, "shadowButtonOk", owner.window.popup.bundle.getString("buttonOK")));
        control(new ShadowButtonCancel(this, "shadowButtonCancel", owner.window.popup.bundle.getString("buttonCancel")));

    }
}
