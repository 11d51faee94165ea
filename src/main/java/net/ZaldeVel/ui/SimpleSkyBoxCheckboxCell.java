/*
 * A cell a fifth of the row wide that holds the simple sky box checkbox under the id
 * checkBoxSimpleSkyBox.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SimpleSkyBoxCheckboxCell extends PanelBuilder {
  
  /**
   * Creates a new instance of SimpleSkyBoxCheckboxCell
   */
  SimpleSkyBoxCheckboxCell(final SimpleSkyBoxRowPanel owner) {
    width("20%");
    childLayoutVertical();
    control(new SimpleSkyBoxCheckbox(this, "checkBoxSimpleSkyBox"));
  }
  
}
