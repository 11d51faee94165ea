/*
 * Half-width vertical cell holding a HelixDropDown control under the "dropDownSpeed" id.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SpeedPanelBuilder extends PanelBuilder
{
  SpeedPanelBuilder(RecordingRowPanelBuilder argOuter)
  {
    width("50%");
    childLayoutVertical();
    control(new HelixDropDown(this, "dropDownSpeed"));
  }
}
