/*
 * Right half of the height row, holding the drop-down whose id the popup fills and reads.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HeightDropDownPanelBuilder extends PanelBuilder
{
  HeightDropDownPanelBuilder(HeightRowBuilder row)
  {
    width("50%");
    childLayoutVertical();
    control(new HeightDropDownBuilder(this, "dropDownHeight"));
  }
}
