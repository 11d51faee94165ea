/*
 * Holds the position-stretch drop-down, which takes 40% of its row next to the label panel's 60%,
 * so together they fill the row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Panel containing a DropDown
 */
final class PositionStretchDropDownPanel extends PanelBuilder
{
    /**
     * constructor
     * @param parent PositionStretchRowPanel instance
     */
    PositionStretchDropDownPanel(final PositionStretchRowPanel parent)
    {
        super();
        width("40%");
        childLayoutVertical();
        control(new PositionStretchDropDown(this, "dropDownPositionStretch"));
    }

}
