package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Panel containing a DropDown
 */
final class DetailsDropDownPanel extends PanelBuilder
{

    /**
     * constructor
     * @param parent DetailsRowPanel instance
     */
    DetailsDropDownPanel(final DetailsRowPanel parent)
    {
        // No parent reference is kept.
        super();
        width("40%");
        childLayoutVertical();
        // The id "dropDownDetails" must stay unique, because the control is found by it.
        control(new DetailsDropDown(this, "dropDownDetails"));
    }
    
}
