package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Die Zeile mit dem Schieberegler fuer die Lautstaerke und dessen Prozentwert.
 */
final class SoundSliderRowBuilder extends PanelBuilder {

    /**
     * Erzeuge einen nebenstelligen Panelbereich fuer den Schieber.
     * 
     * @param soundPanel2
     *            Der Optionsbereich fuer Geraeusche.
     */
    SoundSliderRowBuilder(SoundPanelBuilder soundPanel2) {
        childLayoutHorizontal();
        height((22 * net.ZaldeVel.menu.Simulator.scale) + "px");

        // Slider on the left at 70%, percentage on the right at 30%; the order of these calls sets
        // their placement.
        panel(new SoundSliderPanelBuilder(this));
        panel(new SoundSliderValuePanelBuilder(this));
    }
}
