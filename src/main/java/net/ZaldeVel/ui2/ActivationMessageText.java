/*
 * Left-aligned header text, 20 scaled pixels tall, showing the localized "makeSure" message from
 * the popup's bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

import net.ZaldeVel.menu.Simulator;

final class ActivationMessageText extends TextBuilder {

    ActivationMessageText(ActivationHeaderPanel activationHeaderPanel) {
        super();
        alignLeft();
        textHAlignLeft();
        style("helixtext");
        height(20 * Simulator.scale + "px");
        this.text(activationHeaderPanel.parentPanel.windowBuilder.popup.strings.getString("makeSure"));
    }
}
