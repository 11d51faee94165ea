/*
 * Fills the right 20% of its row with one checkbox. Nifty knows the control by the id
 * "checkBoxDynamicBladeNormals".
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class DynamicBladeNormalsCheckboxPanel extends PanelBuilder {
   DynamicBladeNormalsCheckboxPanel(DynamicBladeNormalsRow owner) {
      this.width("20%");
      this.childLayoutVertical();
      this.control(new DynamicBladeNormalsCheckbox(this, "checkBoxDynamicBladeNormals"));
   }
}
