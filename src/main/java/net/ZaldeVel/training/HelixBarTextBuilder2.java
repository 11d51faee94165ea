/*
 * Header text styled "helixtext", its "whoControlsWhat" string found by walking the column, row,
 * panel and window links to the popup's bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class HelixBarTextBuilder2 extends TextBuilder {
    HelixBarTextBuilder2 (final HelixBarPanelBuilder2 builder) {
      this.style("helixtext");
      this.text(builder.parent.parent.parent.windowBuilder.popup.bundle.getString("whoControlsWhat"));
    }
  }
