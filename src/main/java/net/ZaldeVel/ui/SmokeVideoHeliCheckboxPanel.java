/*
 * Fills the right 20% of its row with a checkbox whose Nifty id is "checkBoxSmokeVideoHeli".
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SmokeVideoHeliCheckboxPanel extends PanelBuilder {
   SmokeVideoHeliCheckboxPanel(SmokeVideoHeliRow owner) {
      this.width("20%");
      this.childLayoutVertical();
      this.control(new SmokeVideoHeliCheckbox(this, "checkBoxSmokeVideoHeli"));
   }
}
