/*
 * Stacks the left half of the content row at 49% width: a header and a spacer, then three checkbox
 * rows separated by spacers. cb2 sits top center, cb3 middle left, cb1 middle right and cb0 bottom
 * center, so the pairs that StickCheckBoxListener disables together sit on opposite sides.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class LeftColumnPanelBuilder extends PanelBuilder
{
   // package private constructor.
   LeftColumnPanelBuilder(final ContentRowPanelBuilder contentRow)
   {
      super();
      // Set first, because the header text reaches the localized bundle through contentRow while
      // it is being built.
      this.contentRow = contentRow;
      width("49%");
      childLayoutVertical();
      panel(new LeftHeaderPanelBuilder(this));
      panel(new LeftSpacerPanelBuilder(this));
      panel(new LeftCheckRowPanelBuilder(this));
      panel(new CenterSpacerPanelBuilder(this));
      panel(new LeftLowerRowPanelBuilder(this));
      panel(new LowerSpacerPanelBuilder2(this));
      panel(new RightLowerRowPanelBuilder(this));
   }

   ContentRowPanelBuilder contentRow;
}
