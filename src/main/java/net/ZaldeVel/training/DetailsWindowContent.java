/*
 * Stacks the details window's sections from top to bottom, with gap and spacer panels between
 * them, and ends with one of two button rows chosen by the owner's dummy flag.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Panel containing Details
 */
final class DetailsWindowContent extends PanelBuilder
{
    /** reference to DetailsWindow */
    final DetailsWindow windowParent;
    
    /**
     * constructor 
     * @param windowParent DetailsWindow instance
     */
    DetailsWindowContent(final DetailsWindow windowParent)
    {
        super();
        // This is assigned before any child is built, because each child is handed this panel and
        // TitleBarPanel stores it.
        this.windowParent = windowParent;
        childLayoutVertical();
        panel(new TitleBarPanel(this));
        panel(new HookSpacerPanel(this));
        panel(new InitialPauseRowBuilder(this));
        panel(new SectionGapPanel(this));    
        panel(new PromenadeMainPanelBuilder(this));
        panel(new CompactSpacerPanelBuilder(this));    
        panel(new RecordingRowPanelBuilder(this));
        panel(new SectionGapPanel(this));
        panel(new ControlsRowPanel(this));
        panel(new SectionGapPanel(this));
        panel(new HeliportSettingsRow(this));
        panel(new CenterSpacer16Panel(this));
        // owner can be read here because DetailsWindow assigns it before it constructs this
        // content panel.
        if (windowParent.owner.dummy)
        {
            panel(new AutorotationButtonsPanel(this));
        }
        else
        {
            panel(new AutorotationButtonsRowBuilder(this));
        }
    }
}
