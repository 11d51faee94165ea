/*
 * Builds a full-width panel, 140 * Simulator.scale pixels high, on the light theme background,
 * holding a centered detail text.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.GuiTheme;

final class InfoPanelBuilder extends PanelBuilder
{
   // package private constructor.
   InfoPanelBuilder(final StatisticsTablePanel owner)
   {
      super();
      // Assigned before the detail text is built, because DetailTextBuilder reads owner in its
      // constructor.
      this.owner = owner;
      width("100%");
      height(140 * Simulator.scale + "px");
      focusable(false);
      childLayoutCenter();
      backgroundColor(GuiTheme.lightColor);
      text(new DetailTextBuilder(this));
   }

   StatisticsTablePanel owner;
}
