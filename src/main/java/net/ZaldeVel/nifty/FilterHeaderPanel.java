/*
 * Styled header bar for the filter control, holding one title text indented 10 scaled units, which
 * never takes focus.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FilterHeaderPanel extends PanelBuilder {
  FilterHeaderPanel(final FilterPanel filterPanel) {
    childLayoutVertical();
    focusable(false);
    style("helixbar");
    width("100%");
    paddingLeft(10*Simulator.scale + "px");

    text(new FilterHeaderText(this));
  }
}
