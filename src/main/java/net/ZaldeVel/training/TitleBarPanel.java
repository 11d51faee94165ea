package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * panel with title in it
 */
final class TitleBarPanel extends PanelBuilder
{
    
    /** reference to DetailsWindowContent */
    DetailsWindowContent contentParent;
    /**
     * main constructor
     * @param contentParent window
     */
    TitleBarPanel(final DetailsWindowContent contentParent)
    {
        super();
        // contentParent is stored before the title text is built, so the child can reach it.
        this.contentParent = contentParent;
        // The style shares the bar look used by the other title panels.
        style("helixbar");
        // This comes after the assignment above, because the text child is given this panel.
        text(new ArDetailsText(this));
    }
}
