package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

/**
 * Ein Checkmarkfeld in dem Bereich zur Geraeuschoptionenanwahl.
 */
final class SoundCheckboxBuilder extends CheckboxBuilder {

    /**
     * Das Checkmarkfeld rechtsbuendig.
     * 
     * @param checkboxPanel
     *            Der Elternbereich.
     */
    SoundCheckboxBuilder(SoundCheckboxPanelBuilder checkboxPanel, String id) {
        super(id);
        // Aligned right so the box sits at the outer edge of the row.
        alignRight();
        height((20 * net.ZaldeVel.menu.Simulator.scale) + "px");
        // A square box, 20 scaled pixels wide and high, so 40 pixels at scale 2.
        width((20 * net.ZaldeVel.menu.Simulator.scale) + "px");
    }
}
