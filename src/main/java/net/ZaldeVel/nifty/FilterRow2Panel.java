/*
 * Lays out the third filter row left to right: a title label, then six checkbox-and-label pairs
 * with ids #check20 to #check25.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FilterRow2Panel extends PanelBuilder {
  FilterRow2Panel(final FilterPanel filterPanel) {
    width("100%");
    childLayoutHorizontal();

    text(new FilterRow2TitleLabel(this));
    control(new FilterRow2Checkbox00(this, "#check20"));
    text(new FilterRow2Label00(this));
    control(new FilterRow2Checkbox01(this, "#check21"));
    text(new FilterRow2Label01(this));
    // The third and fourth pairs, #check22 and #check23, are built by LeftCheckboxBuilder,
    // BoundTextBuilder and their second variants rather than by row-specific classes, yet they
    // keep the id sequence unbroken.
    control(new LeftCheckboxBuilder(this, "#check22"));
    text(new BoundTextBuilder(this));
    control(new LeftCheckboxBuilder2(this, "#check23"));
    text(new BoundTextBuilder2(this));
    control(new FilterRow2Checkbox04(this, "#check24"));
    text(new FilterRow2Label04(this));
    control(new FilterRow2Checkbox05(this, "#check25"));
    text(new FilterRow2Label05(this));
  }
}
