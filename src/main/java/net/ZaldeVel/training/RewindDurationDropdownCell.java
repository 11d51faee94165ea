/*
 * Right half of the rewind-duration row, holding only the drop-down in a vertical layout.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RewindDurationDropdownCell
  extends PanelBuilder
{
  RewindDurationDropdownCell(RewindDurationRow paramRewindDurationRow)
  {
    width("50%");
    childLayoutVertical();
    control(new RewindDurationDropdown(this, "dropDownRewindDuration"));
  }
}
