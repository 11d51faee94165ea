/*
 * Builds a horizontal panel row that holds an OK button and then a Cancel button, each labelled
 * with a localized string from a bundle.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AskSaveButtonsRowBuilder extends PanelBuilder {
    AskSaveButtonsRowBuilder(CurveEditorPanelBuilder owner) {
        super();
        childLayoutHorizontal();
        control(new AskSaveOkButtonBuilder(this, "askSaveButtonOk",
                owner.owner.owner.bundle.getString("buttonOK")));
        // Cancel is added after OK, so in this horizontal layout it appears to the right of OK.
        control(new AskSaveCancelButtonBuilder(this, "askSaveButtonCancel",
                owner.owner.owner.bundle.getString("buttonCancel")));
    }
}
