/*
 * Puts the checkBoxStartWithRunningEngine checkbox alone in a vertical panel taking the row's
 * right 20%.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StartWithRunningEngineControlPanelBuilder
  extends PanelBuilder
{
  StartWithRunningEngineControlPanelBuilder(StartWithRunningEngineRowBuilder paramStartWithRunningEngineRowBuilder)
  {
    width("20%");
    childLayoutVertical();
    control(new StartWithRunningEngineCheckBoxBuilder(this, "checkBoxStartWithRunningEngine"));
  }
}
