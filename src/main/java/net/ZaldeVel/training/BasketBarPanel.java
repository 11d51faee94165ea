package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Bar panel with the basket details title
 */
final class BasketBarPanel extends PanelBuilder
{
    /** reference to BasketPanelBuilder */
    BasketPanelBuilder controller;
    
    /**
     * constructor
     * @param controller BasketPanelBuilder instance
     */
    BasketBarPanel(final BasketPanelBuilder controller)
    {
        // The controller is stored before the title text is built, because BasketDetailsText reads
        // it.
        super();
        this.controller = controller;
        style("helixbar");
        // The text must come after the assignment above.
        text(new BasketDetailsText(this));
    }
}
