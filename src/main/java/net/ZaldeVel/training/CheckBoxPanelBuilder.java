/*
 * Right half of the checkbox row, holding the checkbox whose id the popup and the click listener
 * look up.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class CheckBoxPanelBuilder extends PanelBuilder
{
  CheckBoxPanelBuilder(HeightCheckRowBuilder sp)
  {
    width("50%");
    childLayoutVertical();
    control(new OnlyHeightCheckBoxBuilder(this, "checkBoxOnlyHeightFixed"));
  }
}
