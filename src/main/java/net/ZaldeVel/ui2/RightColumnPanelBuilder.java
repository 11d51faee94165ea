/*
 * Stacks the right half of the content row at 49% width: a header, a spacer and the row holding
 * cb6, followed by HeaderPanel, TopCheckboxRowPanel, HeaderSpacerPanel and BottomCheckboxRowPanel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RightColumnPanelBuilder extends PanelBuilder
{
   // package private constructor.
   RightColumnPanelBuilder(final ContentRowPanelBuilder contentRow)
   {
      super();
      // Set first, because the header text reaches the localized bundle through contentRow while
      // it is being built.
      this.contentRow = contentRow;
      width("49%");
      childLayoutVertical();
      panel(new RightHeaderPanelBuilder(this));
      panel(new RightSpacerPanelBuilder(this));
      panel(new RightCheckRowPanelBuilder(this));
      panel(new HeaderPanel(this));
      panel(new TopCheckboxRowPanel(this));
      panel(new HeaderSpacerPanel(this));
      panel(new BottomCheckboxRowPanel(this));
   }

   ContentRowPanelBuilder contentRow;
}
