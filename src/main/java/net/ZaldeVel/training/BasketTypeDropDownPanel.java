package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Panel containing a DropDown
 */
final class BasketTypeDropDownPanel extends PanelBuilder
{

    /**
     * constructor
     * @param parent BasketSizeRowPanel instance
     */
    BasketTypeDropDownPanel(final BasketSizeRowPanel parent)
    {
        // No parent reference is kept.
        super();
        width("40%");
        childLayoutVertical();
        // The id "dropDownBasketType" identifies the control later and must stay unique.
        control(new BasketTypeDropDown(this, "dropDownBasketType"));
    }
    
}
