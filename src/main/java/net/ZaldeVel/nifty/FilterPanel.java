/*
 * Stacks the filter control vertically, inside a fixed width of 930 scaled units: the header, then
 * three checkbox rows, each followed by a thin spacer strip.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FilterPanel extends PanelBuilder {
  FilterPanel(final FilterControl filterControl) {
    childLayoutVertical();
    focusable(false);
    // This is the same 930 scaled units that MainPanel uses, so both layouts share one width.
    width(930*Simulator.scale + "px");

    panel(new FilterHeaderPanel(this));
    panel(new FilterHeaderSeparatorPanel(this));
    panel(new FilterRow0Panel(this));
    panel(new FilterRow0SeparatorPanel(this));
    panel(new FilterRow1Panel(this));
    panel(new FilterRow1SeparatorPanel(this));
    panel(new FilterRow2Panel(this));
    panel(new SeparatorPanelBuilder(this));
  }
}
