/*
 * Builds a right-aligned horizontal row with the OK button first, then cancel. Their labels come
 * from the options panel's strings under buttonOK and buttonCancel. At scale 1 the pair spans 260
 * pixels: two 120-pixel buttons, each with 5-pixel margins on both sides.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class DialogButtonRowBuilder
  extends PanelBuilder
{
  DialogButtonRowBuilder(OptionsPanelBuilder paramOptionsPanelBuilder)
  {
    childLayoutHorizontal();
    alignRight();
    OptionsPanelBuilder okOwner = paramOptionsPanelBuilder;
    control(new OkButtonBuilder2(this, "globalButtonOk", paramOptionsPanelBuilder.builder.owner.strings.getString("buttonOK")));
    OptionsPanelBuilder cancelOwner = paramOptionsPanelBuilder;
    control(new CancelButtonBuilder2(this, "globalButtonCancel", paramOptionsPanelBuilder.builder.owner.strings.getString("buttonCancel")));
  }
}
