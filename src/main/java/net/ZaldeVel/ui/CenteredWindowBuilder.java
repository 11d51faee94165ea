/*
 * Configures a Nifty window for ButtonAssignmentPopup, sized from the controller's width and
 * height and centered on the root element. It sets revert and drop off and hideOnClose on, and the
 * window frame is not focusable.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

/**
 * Window builder that centers the window on the screen.
 */
final class CenteredWindowBuilder extends WindowBuilder {

    CenteredWindowBuilder(final ButtonAssignmentPopup controller, final String caption, final String id) {
        super(caption, id);        
        set("revert", "false");
        set("drop", "false");
        set("hideOnClose", "true");
        focusable(false); 

        // Offset by half the difference between root size and window size. For example, a
        // 1920-wide root and a width of 680 give x = 960 - 340 = 620.
        x(((controller.context.getRootElement().getWidth() / 2) - (controller.width  / 2)) + "px");
        y(((controller.context.getRootElement().getHeight() / 2) - (controller.height / 2)) + "px");       
        width(controller.width + "px");
        height(controller.height + "px");
    }
}
