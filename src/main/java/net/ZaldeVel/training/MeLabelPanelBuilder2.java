/*
 * First cell of the heading row, taking half the width so it lines up with the label cells of the
 * control rows below.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class MeLabelPanelBuilder2 extends PanelBuilder {
    MeLabelPanelBuilder2(final MeRowPanelBuilder parent) {
      this.width("50%");
      this.childLayoutHorizontal();
      this.paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.text(new MeLabelTextBuilder2(this));
    }
  }
