/*
 * Button row used in training mode: continue under the OK id, a spacer, then stop under the cancel
 * id, so the same click listener handles it.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TrainingButtonsPanelBuilder extends PanelBuilder
{
  TrainingButtonsPanelBuilder(SpinPanelBuilder sp)
  {
    childLayoutHorizontal();
    control(new ContinueButtonBuilder2(this, "spinButtonOk", sp.window.owner.bundle.getString("continueTraining")));
    panel(new ContinueSpacerPanelBuilder(this));
    control(new StopButtonBuilder(this, "spinButtonCancel", sp.window.owner.bundle.getString("stopTraining")));
  }
}
