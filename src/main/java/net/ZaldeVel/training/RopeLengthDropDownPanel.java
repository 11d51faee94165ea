package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Panel containing a DropDown
 */
final class RopeLengthDropDownPanel extends PanelBuilder
{

    /**
     * constructor
     * @param parent RopeLengthRowPanel instance
     */
    RopeLengthDropDownPanel(final RopeLengthRowPanel parent)
    {
        // No parent reference is kept.
        super();
        width("40%");
        childLayoutVertical();
        // The id "dropDownLength" identifies the control later and must stay unique.
        control(new RopeLengthDropDown2(this, "dropDownLength"));
    }
    
}
