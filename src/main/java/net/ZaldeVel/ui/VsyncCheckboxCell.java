/*
 * A cell a fifth of the row wide that holds the vsync checkbox under the id checkBoxVsync.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class VsyncCheckboxCell extends PanelBuilder {
  
  /**
   * Creates a new instance of VsyncCheckboxCell
   */
  VsyncCheckboxCell(final VsyncRowPanel owner) {
    width("20%");
    childLayoutVertical();
    control(new VsyncCheckbox(this, "checkBoxVsync"));
  }
  
}
