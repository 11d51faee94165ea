/*
 * Makes the helixtext caption for the smoke section from the "smokeConfig" string, reached five
 * parent links above the header panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class SmokeConfigHeaderText extends TextBuilder {
   SmokeConfigHeaderText(SmokeConfigHeaderPanel owner) {
      this.style("helixtext");
      this.text(owner.parent.parent.parent.parent.parent.builder.owner.strings.getString("smokeConfig"));
   }
}
