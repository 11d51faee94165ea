/*
 * Second cell of the heading row, a quarter wide with scaled side padding, above the Me
 * checkboxes; its stored parent lets the text reach the bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class MeValuePanelBuilder extends PanelBuilder {

    MeRowPanelBuilder parent;

    MeValuePanelBuilder(final MeRowPanelBuilder parent) {
      super();
      this.parent = parent;

      this.width("25%");
      this.childLayoutHorizontal();
      this.paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.text(new MeValueTextBuilder(this));
    }
  }
