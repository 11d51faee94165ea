package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

/**
 * Text Label for rope object details
 */
final class RopeDetailsText extends TextBuilder
{
    /**
     * constructor
     * @param parent parent panel
     */
    RopeDetailsText(HelixBarPanel parent)
    {
        // The text is resolved once, at build time, by walking controller.window.owner.messages.
        style("helixtext");
        text(parent.controller.window.popup.bundle.getString("ropeObjectDetails"));
    }
    
}
