package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Horizontal, non-focusable wrapper around a single SliderPanelBuilder.
 */
final class OuterRowPanel extends PanelBuilder {
  OuterRowPanel(final PercentageSliderPanel percentageSliderPanel) {
    childLayoutHorizontal();
    focusable(false);

    panel(new SliderPanelBuilder(this));
  }
}
