/*
 * Full-width header bar for the activation window, padded 10 scaled pixels on the left and holding
 * the localized warning text.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ActivationHeaderPanel extends PanelBuilder {

    /**
     * Kept so the message text can walk up to the popup's strings bundle.
     */
    ActivationContentPanel parentPanel;

    ActivationHeaderPanel(ActivationContentPanel activationContentPanel) {
        super();
        parentPanel = activationContentPanel;
        childLayoutVertical();
        focusable(false);
        style("helixbar");
        width("100%");
        paddingLeft(10 * Simulator.scale + "px");
        ActivationMessageText text = new ActivationMessageText(this);
        this.text(text);
    }
}
