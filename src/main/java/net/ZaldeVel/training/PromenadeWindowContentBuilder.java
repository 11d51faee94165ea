/*
 * Stacks the window content vertically: the main row, a spacer, the algorithm bar, a spacer, the
 * slider row, a large spacer, and finally one button row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PromenadeWindowContentBuilder extends PanelBuilder {

  final PromenadeWindowBuilder parent;

  PromenadeWindowContentBuilder(PromenadeWindowBuilder windowBuilder) {
    this.parent = windowBuilder;
    childLayoutVertical();
    panel(new PromenadeRowBuilder(this));
    panel(new ControlSpacerPanel(this));
    panel(new ControlAlgorithmBar(this));
    panel(new ControlSpacerPanelTwo(this));
    panel(new AlgorithmSliderRow(this));
    panel(new LargeSpacerPanel(this));
    // Only one of the two button rows is added, chosen by the helixMode passed to the popup.
    if (windowBuilder.popup.helixMode) {
      panel(new TrainingButtonRow(this));
    } else {
      panel(new StartButtonRow(this));
    }
  }
}
