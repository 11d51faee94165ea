/*
 * Builds the bottom row of the rescue dialog: OK, a scaled gap, then Cancel, with labels from the
 * popup's bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RescueButtonRow
  extends PanelBuilder
{
  RescueButtonRow(RescuePanelBuilder paramRescuePanelBuilder)
  {
    childLayoutHorizontal();
    
    // These ids must match those RescuePopup subscribes to and RescueButtonListener compares
    // against.
    control(new OkButton(this, "rescueButtonOk", paramRescuePanelBuilder.builder.popup.resources.getString("buttonOK")));
    panel(new ButtonSpacer(this));
    control(new CancelButton(this, "rescueButtonCancel", paramRescuePanelBuilder.builder.popup.resources.getString("buttonCancel")));
  }
}
