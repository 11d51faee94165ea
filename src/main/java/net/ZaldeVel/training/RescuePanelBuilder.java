/*
 * Stacks the rescue dialog's content top to bottom: spacer, title bar, spacer, algorithm row,
 * larger spacer and button row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RescuePanelBuilder
  extends PanelBuilder
{
  final RescueWindowBuilder builder;
  
  RescuePanelBuilder(RescueWindowBuilder paramRescueWindowBuilder)
  {
    // Assigned before any child is built, because the title, labels and buttons read resources
    // through it.
    builder = paramRescueWindowBuilder;
    
    childLayoutVertical();
    panel(new RescueTopSpacer(this));
    panel(new RescueTitlePanel(this));
    panel(new RescueMiddleSpacer(this));
    panel(new AlgorithmRow(this));
    panel(new RescueBottomSpacer(this));
    panel(new RescueButtonRow(this));
  }
}
