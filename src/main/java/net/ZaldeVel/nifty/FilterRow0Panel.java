/*
 * Lays out the first filter row left to right: a title label, then four checkbox-and-label pairs
 * with ids #check00 to #check03.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FilterRow0Panel extends PanelBuilder {
  FilterRow0Panel(final FilterPanel filterPanel) {
    width("100%");
    childLayoutHorizontal();

    // Each pair takes 20 + 10 + 100 = 130 units, so the row spans 110 + 4 × 130 = 630 of the 930
    // available.
    text(new FilterRow0TitleLabel(this));
    control(new FilterRow0Checkbox00(this, "#check00"));
    text(new FilterRow0Label00(this));
    control(new FilterRow0Checkbox01(this, "#check01"));
    text(new FilterRow0Label01(this));
    control(new FilterRow0Checkbox02(this, "#check02"));
    text(new FilterRow0Label02(this));
    control(new FilterRow0Checkbox03(this, "#check03"));
    text(new FilterRow0Label03(this));
  }
}
