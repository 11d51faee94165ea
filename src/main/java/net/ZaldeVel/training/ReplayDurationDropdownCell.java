/*
 * Right half of the recording-duration row, holding only the drop-down in a vertical layout.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ReplayDurationDropdownCell
  extends PanelBuilder
{
  ReplayDurationDropdownCell(ReplayDurationRow paramReplayDurationRow)
  {
    width("50%");
    childLayoutVertical();
    control(new ReplayDurationDropdown(this, "dropDownRecordingDuration"));
  }
}
