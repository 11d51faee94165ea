/*
 * Stacks the reaction dialog's rows from top to bottom: details heading, spacer, height row,
 * spacer, orientation row, two spacers, then one button row. The advanced flag on the popup
 * decides which button row is used.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

// Build a reaction dialog.
final class ReactionDialogPanel extends PanelBuilder {
  /**
   * Window builder that owns this panel; children read the popup and its messages through it.
   */
  final ReactionWindowBuilder dialog;
  ReactionDialogPanel(ReactionWindowBuilder window) {
        super();
        dialog = window;
        childLayoutVertical();
        panel(new DetailsBar(this));
        panel(new DetailsSpacerPanel(this));
        panel(new ReactionHeightRow(this));
        panel(new TrainingSpacerPanelBuilder(this));
        panel(new OrientationRowPanelBuilder(this));
        panel(new PopupSpacerPanelBuilder(this));
        panel(new LargeSpacerPanelBuilder(this));
        // Advanced mode ends the column with the training button row and the normal mode with the
        // start-training row, so there is exactly one button row.
        if (window.popup.advanced) {
            panel(new TrainingButtonRowPanelBuilder(this));
        } else {
            panel(new StartTrainingRowPanelBuilder(this));
        }
  }
}
