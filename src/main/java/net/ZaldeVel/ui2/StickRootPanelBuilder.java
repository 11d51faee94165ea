/*
 * Stacks the popup content vertically: the prompt labels, a spacer, the two-column checkbox row,
 * then CompactSpacerPanel and ButtonBarPanel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StickRootPanelBuilder extends PanelBuilder
{
   // package private constructor.
   StickRootPanelBuilder(final StickWindowBuilder2 window)
   {
      super();
      // Assigned before the children are built, because descendants reach the popup's bundle
      // through window in their constructors.
      this.window = window;
      childLayoutVertical();
      panel(new StickTopPanelBuilder(this));
      panel(new SpacerPanelBuilder2(this));
      panel(new ContentRowPanelBuilder(this));
      panel(new CompactSpacerPanel(this));
      panel(new ButtonBarPanel(this));
   }

   final StickWindowBuilder2 window;
}
