/*
 * Builds a right-aligned horizontal row of three buttons, from left to right OK, OK-and-save and
 * Cancel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TrimButtonPanel extends PanelBuilder {
    TrimButtonPanel(TrimPanelBuilder owner) {
        super();
        childLayoutHorizontal();
        alignRight();
        // Each label is read from the trim window's messages bundle, which is reached through the
        // owner's windowBuilder.
        control(new TrimOkButtonBuilder(this, "trimButtonOk",
                owner.windowBuilder.trimWindow.messages.getString("buttonOK")));
        control(new TrimOkSaveButtonBuilder(this, "trimButtonOkSave",
                owner.windowBuilder.trimWindow.messages.getString("buttonOKSave")));
        control(new TrimCancelButtonBuilder(this, "trimButtonCancel",
                owner.windowBuilder.trimWindow.messages.getString("buttonCancel")));
    }
}
