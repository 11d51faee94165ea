/*
 * Stacks the two prompt labels, text1 and text2, around a spacer of 6 * Simulator.scale pixels;
 * showStep rewrites both labels by these ids.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StickTopPanelBuilder extends PanelBuilder
{
   StickRootPanelBuilder rootPanel;

   StickTopPanelBuilder(final StickRootPanelBuilder rootPanel)
   {
      super();
      // Set before the labels are built, because they read the bundle through rootPanel.
      this.rootPanel = rootPanel;
      childLayoutVertical();
      text(new StickLabelOneBuilder(this, "text1"));
      panel(new TitleSpacerPanelBuilder(this));
      text(new StickLabelTwoBuilder(this, "text2"));
   }
}
