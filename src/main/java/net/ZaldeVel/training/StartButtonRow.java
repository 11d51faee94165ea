/*
 * Lays out the start-training and close buttons side by side with a scaled gap between them; their
 * labels come from the bundle reached through the content builder.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StartButtonRow extends PanelBuilder {
  StartButtonRow(PromenadeWindowContentBuilder col) {       
            // Initialize panel
            this.childLayoutHorizontal();
            
            // The ids promenadeButtonOk and promenadeButtonCancel are what click subscriptions for
            // these buttons would have to name.
            this.control(new StartTrainingButton(this, "promenadeButtonOk", col.parent.popup.bundle.getString("startTraining")));
            this.panel(new ButtonGapPanelTwo(this));
            this.control(new CloseButton(this, "promenadeButtonCancel", col.parent.popup.bundle.getString("close")));
        }
}
