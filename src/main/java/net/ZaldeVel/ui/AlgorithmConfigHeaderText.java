/*
 * Makes the helixtext caption for the algorithm section. Its string "algorithmConfig" is reached
 * five parent links above the owning header panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class AlgorithmConfigHeaderText extends TextBuilder {
   AlgorithmConfigHeaderText(AlgorithmConfigHeaderPanel owner) {
      this.style("helixtext");
      this.text(owner.parent.parent.parent.parent.parent.builder.owner.strings.getString("algorithmConfig"));
   }
}
