/*
 * Right half of the replay-when-crashed row, holding only the checkbox in a vertical layout.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ReplayCrashCheckCell
  extends PanelBuilder
{
  ReplayCrashCheckCell(ReplayCrashRow paramReplayCrashRow)
  {
    width("50%");
    childLayoutVertical();
    control(new ReplayCrashCheckbox(this, "checkBoxReplayWhenCrashed"));
  }
}
