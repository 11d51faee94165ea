/*
 * Vertical stack forming the dialog body, with the details text, checkbox row, height row and
 * buttons, and spacers between them.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SpinPanelBuilder extends PanelBuilder
{
  final SpinWindowBuilder window;

  SpinPanelBuilder(SpinWindowBuilder aw)
  {
    this.window = aw;
    childLayoutVertical();
    panel(new DetailsPanelBuilder(this));
    panel(new DetailsSpacerBuilder(this));
    panel(new HeightCheckRowBuilder(this));
    panel(new RowSpacerBuilder(this));
    panel(new HeightRowBuilder(this));
    panel(new ButtonSpacerBuilder(this));
    // Training mode shows continue and stop, otherwise start and close; both rows reuse the same
    // two ids, so one listener serves either row.
    if (aw.owner.training)
      panel(new TrainingButtonsPanelBuilder(this));
    else
      panel(new StartButtonsPanelBuilder(this));
  }
}
