/*
 * Lays out the left column, a 2% gap and the right column side by side.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ContentRowPanelBuilder extends PanelBuilder
{
   // package private constructor.
   ContentRowPanelBuilder(StickRootPanelBuilder rootPanel)
   {
      super();
      // Set before the children are built, because the header texts read root through this field
      // in their constructors.
      root = rootPanel;
      childLayoutHorizontal();
      panel(new LeftColumnPanelBuilder(this));
      panel(new ColumnGapPanelBuilder(this));
      panel(new RightColumnPanelBuilder(this));
   }

   StickRootPanelBuilder root;
}
