/*
 * Configures the controller setup window. It is not revertible or droppable, hides rather than
 * closes, is not focusable, is centred over the root element using the dialog's size, and holds
 * one ControllerContentPanel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class ControllerWindowBuilder extends WindowBuilder {

    ControllerSetupPopup app;

    ControllerWindowBuilder(ControllerSetupPopup dialog, String id, String title) {
        super(id, title);

        // This is assigned before the content panel is created because its descendants read app
        // while they are being built.
        app = dialog;

        this.set("revert", "false");
        this.set("drop", "false");
        this.set("hideOnClose", "true");
        this.focusable(false);

        // For example, a root height of 768 and a dialog height of 500 give y = 384 - 250 = 134px;
        // the arithmetic finishes before "px" is appended.
        this.x(dialog.app.getRootElement().getWidth() / 2 - dialog.width / 2 + "px");
        this.y(dialog.app.getRootElement().getHeight() / 2 - dialog.height / 2 + "px");

        this.width(dialog.width + "px");
        this.height(dialog.height + "px");

        this.panel(new ControllerContentPanel(this));
    }
}
