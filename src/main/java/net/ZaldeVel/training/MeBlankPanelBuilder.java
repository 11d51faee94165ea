/*
 * Third cell of the heading row: a quarter of the width, padded by 10 times Simulator.scale pixels
 * on each side, holding a ProgramNameText element.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class MeBlankPanelBuilder extends PanelBuilder {

    MeRowPanelBuilder parent;

    MeBlankPanelBuilder(final MeRowPanelBuilder parent) {
      super();
      this.parent = parent;

      this.width("25%");
      this.childLayoutHorizontal();
      this.paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.text(new ProgramNameText(this));
    }
  }
