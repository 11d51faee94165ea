/*
 * Lays out the second filter row left to right: a title label, then four checkbox-and-label pairs
 * with ids #check10 to #check13.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FilterRow1Panel extends PanelBuilder {
  FilterRow1Panel(final FilterPanel filterPanel) {
    width("100%");
    childLayoutHorizontal();

    // As in the first row, the title plus four pairs of 130 units each spans 110 + 4 × 130 = 630
    // of the 930 units.
    text(new FilterRow1TitleLabel(this));
    control(new FilterRow1Checkbox00(this, "#check10"));
    text(new FilterRow1Label00(this));
    control(new FilterRow1Checkbox01(this, "#check11"));
    text(new FilterRow1Label01(this));
    control(new FilterRow1Checkbox02(this, "#check12"));
    text(new FilterRow1Label02(this));
    control(new FilterRow1Checkbox03(this, "#check13"));
    text(new FilterRow1Label03(this));
  }
}
