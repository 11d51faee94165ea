package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * CageWindowContent builds the windowContent of the cage window.
 */
final class CageWindowContent extends PanelBuilder {
    /**
     * Parent window.
     */
    final CageWindow window;


    /**
     * Creates the CageWindowContent.
     *
     * @param owner Parent window
     */
    CageWindowContent(final CageWindow owner) {
        super();
        window = owner;

        childLayoutVertical();

        // title
        panel(new CageTitlePanel(this));

        // spacer
        panel(new CageDetailSpacerPanel(this));

        // level
        panel(new CageLevelRowPanel(this));

        // spacer
        panel(new CageTopSpacerPanel(this));

        // size
        panel(new CageSizeRowPanel(this));

        // spacer
        panel(new CageButtonSpacerPanel(this));

        // buttons
        if (owner.cage.inTraining) {
            // In training the buttons offer continue and stop, otherwise start and close, but they
            // keep the same ids, so one listener serves both.
            panel(new CageTrainingButtonsPanel(this));
        } else {
            panel(new CageStartButtonsPanel(this));
        }
    }
}
