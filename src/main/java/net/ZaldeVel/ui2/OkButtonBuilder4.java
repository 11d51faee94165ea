package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

/**
 * Der Button in der Dialogfensterzeile, mit dem die Aenderungen bestaetigt
 * werden.
 */
final class OkButtonBuilder4 extends ButtonBuilder {

    /**
     * Erzeuge den fokussierbaren OK-Knopf.
     * 
     * @param buttonRow
     *            Der zugehoerige Panelbereich.
     */
    OkButtonBuilder4(ButtonRowBuilder2 buttonRow, String id, String text) {
        super(id, text);
        // Two buttons at 48% each plus their side margins fill the row; wider buttons would
        // overflow it.
        width("48%");
        height((22 * net.ZaldeVel.menu.Simulator.scale) + "px");
        marginLeft((5 * net.ZaldeVel.menu.Simulator.scale) + "px");
        marginRight((5 * net.ZaldeVel.menu.Simulator.scale) + "px");
        // Only this button is marked focusable here.
        focusable(true);
    }
}
