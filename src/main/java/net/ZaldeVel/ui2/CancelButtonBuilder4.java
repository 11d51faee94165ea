package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

/**
 * Der Button in der Dialogfensterzeile, mit dem die Aenderungen verworfen
 * werden.
 */
final class CancelButtonBuilder4 extends ButtonBuilder {

    /**
     * Gleiche Abmessungen wie die OK-Variante, jedoch ohne explizit gesetzte
     * Fokussierbarkeit.
     * 
     * @param buttonRow
     *            Der zugehoerige Panelbereich.
     */
    CancelButtonBuilder4(ButtonRowBuilder2 buttonRow, String id, String text) {
        super(id, text);
        // The same 48% width and margins as the OK button keep both halves of the row equal.
        width("48%");
        height((22 * net.ZaldeVel.menu.Simulator.scale) + "px");
        marginLeft((5 * net.ZaldeVel.menu.Simulator.scale) + "px");
        // With a scale of 2 each side margin is 10 pixels.
        marginRight((5 * net.ZaldeVel.menu.Simulator.scale) + "px");
    }
}
