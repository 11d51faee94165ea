/*
 * Holds the ignore-crash label in the row's left 80%, padded 10 pixels times Simulator.scale each
 * side.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class IgnoreCrashLabelPanelBuilder
  extends PanelBuilder
{
  IgnoreCrashRowBuilder parent;
  
  IgnoreCrashLabelPanelBuilder(IgnoreCrashRowBuilder paramIgnoreCrashRowBuilder)
  {
    // Set before the label below is built, since the label reads it.
    this.parent = paramIgnoreCrashRowBuilder;
    width("80%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new IgnoreCrashLabelBuilder(this));
  }
}
