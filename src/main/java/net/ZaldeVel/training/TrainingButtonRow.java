/*
 * Lays out the continue and stop buttons side by side with a scaled gap between them; their labels
 * come from the bundle reached through the content builder.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TrainingButtonRow extends PanelBuilder {
  TrainingButtonRow(PromenadeWindowContentBuilder col) {       
            // Initialize panel
            this.childLayoutHorizontal();
            
            // These buttons reuse the ids promenadeButtonOk and promenadeButtonCancel, the same
            // ones the start row gives its buttons.
            this.control(new ContinueButton(this, "promenadeButtonOk", col.parent.popup.bundle.getString("continueTraining")));
            this.panel(new ButtonGapPanel(this));
            this.control(new StopButton(this, "promenadeButtonCancel", col.parent.popup.bundle.getString("stopTraining")));
        }
}
