/*
 * Holds the rope-object-type drop-down, which takes 40% of its row next to the label panel's 60%,
 * so together they fill the row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Panel containing a DropDown
 */
final class RopeObjectTypeDropDownPanel extends PanelBuilder
{
    /**
     * constructor
     * @param parent RopeObjectTypeRowPanel instance
     */
    RopeObjectTypeDropDownPanel(final RopeObjectTypeRowPanel parent)
    {
        super();
        width("40%");
        childLayoutVertical();
        control(new RopeObjectTypeDropDown(this, "dropDownObjectType"));
    }
    
}
