/*
 * Lays out the controller dialog's OK, Cancel, Load and Save buttons left to right, each labelled
 * from the app bundle. At scale 1 they take 4 × 137 plus 34 pixels of margins, 582 pixels in all.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ControllerButtonsPanel extends PanelBuilder {

    ControllerButtonsPanel(ControllerContentPanel parent) {

        childLayoutHorizontal();

        control(new ControllerOkButton(this, "controllerButtonOk", parent.window.app.bundle.getString("buttonOK")));

        control(new ControllerCancelButton(this, "controllerButtonCancel", parent.window.app.bundle.getString("buttonCancel")));

        control(new ControllerLoadButton(this, "controllerButtonLoad", parent.window.app.bundle.getString("buttonLoad")));

        control(new ControllerSaveButton(this, "controllerButtonSave", parent.window.app.bundle.getString("buttonSave")));

    }

}
