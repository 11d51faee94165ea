package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Panel containing a DropDown
 */
final class RopeNumberDropDownPanel extends PanelBuilder
{
    /**
     * constructor
     * @param parent RopeObjectRowPanel instance
     */
    RopeNumberDropDownPanel(final RopeObjectRowPanel parent)
    {
        // This panel keeps no parent reference; the drop-down needs only its id.
        super();
        width("40%");
        childLayoutVertical();
        // Code elsewhere looks the control up by the id "dropDownNumberObjects", so it must stay
        // unique.
        control(new RopeNumberDropDown(this, "dropDownNumberObjects"));
    }
    
}
