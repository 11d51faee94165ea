/*
 * Root vertical layout, 930 scaled units wide: the title bar, then a three-unit separator, then
 * the content row, from top to bottom.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class MainPanel extends PanelBuilder {
  MainPanel(final ThrottleCurveControlBuilder2 controlBuilder) {
    childLayoutVertical();
    focusable(false);
    width(930*Simulator.scale + "px");

    panel(new TitleBarPanel(this));
    panel(new TitleSeparatorPanel(this));
    panel(new ContentRowPanel(this));
  }
}
