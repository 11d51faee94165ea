/*
 * Creates a helixtext-styled label showing the bundle's "selectName" string, which it reaches
 * through four owner links.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class SelectNameTextBuilder extends TextBuilder {
   SelectNameTextBuilder(SelectNameBarBuilder owner) {
      super();
      this.style("helixtext");
      this.text(owner.owner.owner.owner.bundle.getString("selectName"));
   }
}
