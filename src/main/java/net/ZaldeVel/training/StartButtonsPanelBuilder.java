/*
 * Button row used outside training: a start button under the OK id, a spacer, then a close button
 * under the cancel id, with labels from the popup's bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StartButtonsPanelBuilder extends PanelBuilder
{
  StartButtonsPanelBuilder(SpinPanelBuilder sp)
  {
    childLayoutHorizontal();
    control(new StartButtonBuilder(this, "spinButtonOk", sp.window.owner.bundle.getString("startTraining")));
    panel(new StartSpacerPanelBuilder(this));
    control(new CloseButtonBuilder(this, "spinButtonCancel", sp.window.owner.bundle.getString("close")));
  }
}
