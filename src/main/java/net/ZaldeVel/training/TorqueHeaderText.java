/*
 * Title text styled helixtext; four parent hops reach windowBuilder, and the string is read under
 * key torqueDetails.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class TorqueHeaderText extends TextBuilder {
  TorqueHeaderText(final TorqueHeaderPanel torqueHeaderPanel) {
    style("helixtext");
    text(torqueHeaderPanel.parent.parent.parent.parent.windowBuilder.popup.bundle
        .getString("torqueDetails"));
  }
}
