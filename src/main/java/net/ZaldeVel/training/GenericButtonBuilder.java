/*
 * Button that fills the row width left over by fixed-size siblings ("*") and stands 22 pixels
 * times Simulator.scale tall; the caller supplies its id and label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

final class GenericButtonBuilder extends ButtonBuilder {
    GenericButtonBuilder(final AutorotationButtonsRowBuilder context, final String id, final String text) {
        super(id, text);
        this.width("*");
        this.height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
    }
}
