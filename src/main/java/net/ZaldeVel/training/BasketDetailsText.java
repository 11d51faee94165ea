package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

/**
 * Text Label for basket details
 */
final class BasketDetailsText extends TextBuilder
{
    /**
     * constructor
     * @param parent parent panel
     */
    BasketDetailsText(BasketBarPanel parent)
    {
        // The style sets the title look shared with the other bar panels.
        style("helixtext");
        // The key "basketDetails" is resolved once, when the panel is built.
        text(parent.controller.window.popup.bundle.getString("basketDetails"));
    }
    
}
