/*
 * Caption for the helix bar, read from the bundle under "turbulent" through the owner chain.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

final class HelixTextBuilder extends TextBuilder {

  HelixTextBuilder(final HelixBarBuilder bar) {
    style("helixtext");
    text(bar.owner.windBuilder.owner.bundle.getString("turbulent"));
  }
}
