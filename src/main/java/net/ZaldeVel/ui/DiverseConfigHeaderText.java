/*
 * Makes the helixtext caption from the "diverseConfig" string, looked up five parent links above
 * the owning header panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class DiverseConfigHeaderText extends TextBuilder {
   DiverseConfigHeaderText(DiverseConfigHeaderPanel owner) {
      this.style("helixtext");
      this.text(owner.parent.parent.parent.parent.parent.builder.owner.strings.getString("diverseConfig"));
   }
}
