package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

/**
 * Window containing Details
 */
final class DetailsWindow extends WindowBuilder
{
    /** reference to AutorotationPopup */
    AutorotationPopup owner;
    
    /**
     * constructor
     * @param owner AutorotationPopup instance
     * @param id simple id
     * @param name window title
     */
    DetailsWindow(final AutorotationPopup owner, final String id,
        final String name)
    {
        // The window id is how the UI framework looks this window up later.
        super(id, name);
        this.owner = owner;
        set("revert", "false");
        set("drop", "false");
        set("hideOnClose", "true");
        // The window itself takes no focus; the buttons inside it do.
        focusable(false);
        // This centres the window on the screen. With a screen width of 1024 and a width of 400, x
        // is 512 - 200 = 312px.
        x("" + (owner.aircraft.getRootElement().getWidth() / 2 - owner.width / 2) +
            "px");
        y("" + (owner.aircraft.getRootElement().getHeight() / 2 -
            owner.height / 2) + "px");
        // The width and height use the same owner values as the centring above, so changing only
        // one side moves the window off centre.
        width("" + owner.width + "px");
        height("" + owner.height + "px");
        // The owner must be assigned first, because the content reads windowParent.owner while it
        // is being built.
        panel(new DetailsWindowContent(this));
    }
    
}
