/*
 * Right half of the no-acceleration row, holding only the checkbox in a vertical layout.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class NoAccelCheckCell
  extends PanelBuilder
{
  NoAccelCheckCell(NoAccelRow paramNoAccelRow)
  {
    width("50%");
    childLayoutVertical();
    control(new NoAccelCheckbox(this, "checkBoxNoAcceleration"));
  }
}
