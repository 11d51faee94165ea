package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

/**
 * CageWindow is building window of the cage popup.
 */
final class CageWindow extends WindowBuilder {
    /**
     * Containing cage.
     */
    CagePopup cage;

    /**
     * Creates the CageWindow.
     *
     * @param owner containing cage
     * @param id id of the CageWindow
     * @param title title of the CageWindow
     */
    CageWindow(final CagePopup owner, final String id, final String title) {
        // The builder id "windowCage" must match the id the popup subscribes to for the window
        // closed event.
        super(id, title);
        cage = owner;

        set("revert", "false");
        set("drop", "false");
        set("hideOnClose", "true");
        // The window itself takes no focus, so focus stays on the OK button.
        focusable(false);
        // Centres the window on the screen; on an 800px root with a width of 320, x is 240px.
        x(cage.host.getRootElement().getWidth() / 2 - cage.width / 2 + "px");
        y(cage.host.getRootElement().getHeight() / 2 - cage.height / 2 + "px");
        width(cage.width + "px");
        height(cage.height + "px");
        panel(new CageWindowContent(this));

    }

}
