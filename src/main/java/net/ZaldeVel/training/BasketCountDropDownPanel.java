package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Panel containing a DropDown
 */
final class BasketCountDropDownPanel extends PanelBuilder
{

    /**
     * constructor
     * @param parent BasketCountRowPanel instance
     */
    BasketCountDropDownPanel(final BasketCountRowPanel parent)
    {
        // No parent reference is kept; the drop-down needs only its id.
        super();
        width("40%");
        childLayoutVertical();
        // The control is looked up by the id "dropDownNumberBaskets", which must stay unique.
        control(new BasketCountDropDown(this, "dropDownNumberBaskets"));
    }
    
}
