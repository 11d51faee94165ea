package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** helper class to create a spacer panel. */
final class ScaledSpacerPanelBuilder extends PanelBuilder {
  
  /**
   * creates a spacer in the button row.
   * @param r parent row
   */
  ScaledSpacerPanelBuilder(final ExtendedButtonRowBuilder r) {
    // Every size is multiplied by Simulator.scale, so the whole layout scales together.
    width(20*Simulator.scale + "px");
    focusable(false);
    childLayoutHorizontal();
  }
}
