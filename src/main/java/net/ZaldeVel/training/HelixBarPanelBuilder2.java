/*
 * Header bar of the torque column, styled "helixbar"; its stored parent lets the text child reach
 * the popup's bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HelixBarPanelBuilder2 extends PanelBuilder {

    TorqueColumnPanelBuilder parent;

    HelixBarPanelBuilder2 (final TorqueColumnPanelBuilder parent) {
      super();
      this.parent = parent;

      this.style("helixbar");
      this.text(new HelixBarTextBuilder2(this));
    }
  }
