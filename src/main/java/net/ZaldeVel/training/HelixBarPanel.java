package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Bar panel with the rope object details title
 */
final class HelixBarPanel extends PanelBuilder
{
    /** reference to BasketPanelBuilder */
    BasketPanelBuilder controller;
    
    /**
     * constructor
     * @param controller BasketPanelBuilder instance
     */
    HelixBarPanel(final BasketPanelBuilder controller)
    {
        // The controller is kept so the title text child can reach the message bundle through it.
        super();
        this.controller = controller;
        style("helixbar");
        // This runs after controller is assigned, because RopeDetailsText reads parent.controller
        // in its constructor.
        text(new RopeDetailsText(this));
    }
}
