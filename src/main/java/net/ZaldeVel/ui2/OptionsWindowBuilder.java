package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

/**
 * Ein zentriertes Dialogfenster, das beim Schliessen nur verborgen wird.
 */
final class OptionsWindowBuilder extends WindowBuilder {

    /**
     * Reached by the child builders to get the resource bundle.
     */
    InfoDialog owner;

    /**
     * Erzeuge das Fenster in der Mitte der Anzeige.
     * 
     * @param dialog
     *            Der Infodialog dem dieses Objekt untersteht.
     * @param id
     *            Die interne Id der Klasse.
     * @param title
     *            Der Titel des Infofensters.
     */
    OptionsWindowBuilder(InfoDialog dialog, String id, String title) {
        // The window is only hidden on close, so its entries stay in place for the next opening.
        super(id, title);
        owner = dialog;
        set("revert", "false");
        set("drop", "false");
        set("hideOnClose", "true");
        focusable(false);
        // Centered on the display: a width of 800 and a dialog width of 300 give x = 250.
        x(((dialog.guiHost.getRootElement().getWidth() / 2) - (dialog.width / 2)) + "px");
        y(((dialog.guiHost.getRootElement().getHeight() / 2) - (dialog.height / 2)) + "px");
        // The empty string forces string concatenation of the numeric width.
        width("" + dialog.width + "px");
        height("" + dialog.height + "px");
        focusable(false);
        panel(new CenteredPanelBuilder(this));
    }
}
