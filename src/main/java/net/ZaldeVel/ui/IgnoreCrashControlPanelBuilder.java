/*
 * Puts the checkBoxIgnoreCrashInRecording checkbox alone in a vertical panel on the row's right
 * 20%.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class IgnoreCrashControlPanelBuilder
  extends PanelBuilder
{
  IgnoreCrashControlPanelBuilder(IgnoreCrashRowBuilder paramIgnoreCrashRowBuilder)
  {
    width("20%");
    childLayoutVertical();
    control(new IgnoreCrashCheckBoxBuilder(this, "checkBoxIgnoreCrashInRecording"));
  }
}
