/*
 * Sets up a JoinSessionPopup window that is not focusable, hides on close, lays out its children
 * vertically and is centred on the host's root element using the dialog's own width and height.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class CameraDialogBuilder extends WindowBuilder {
    CameraDialogBuilder(JoinSessionPopup dialog, String id, String title) {
        super(id, title);
        
        this.set("revert", "false");
        this.set("drop", "false");
        this.set("hideOnClose", "true");
        this.focusable(false);

        this.childLayoutVertical();

        // The subtraction runs before "px" is appended; for example, a root width of 1024 and a
        // dialog width of 400 give 512 - 200 = 312px.
        this.x(dialog.host.getRootElement().getWidth() / 2 - dialog.width / 2 + "px");
        this.y(dialog.host.getRootElement().getHeight() / 2 - dialog.height / 2 + "px");

        this.width(dialog.width + "px");
        this.height(dialog.height + "px");
    }
}
