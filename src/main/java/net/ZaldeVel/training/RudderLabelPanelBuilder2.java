/*
 * Label cell of the rudder row, half the width with scaled side padding, keeping its parent so the
 * label text can walk up to the popup's bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RudderLabelPanelBuilder2 extends PanelBuilder {

    RudderRowPanelBuilder2 parent;

    RudderLabelPanelBuilder2 (final RudderRowPanelBuilder2 parent) {
      super();
      this.parent = parent;

      this.width("50%");
      this.childLayoutHorizontal();
      this.paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.text(new RudderLabelTextBuilder3(this));
    }
  }
