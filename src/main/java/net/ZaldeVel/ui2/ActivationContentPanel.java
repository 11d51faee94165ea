/*
 * Stacks the activation window's sections top to bottom in the order they are added: a header,
 * confirmation text, the name input, the key input and a confirm button row. Each child gets this
 * panel so it can reach the window builder and its popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ActivationContentPanel extends PanelBuilder {

    final ActivationWindowBuilder windowBuilder;

    ActivationContentPanel(ActivationWindowBuilder activationWindowBuilder) {
        super();
        this.windowBuilder = activationWindowBuilder;
        childLayoutVertical();
        panel(new ActivationHeaderPanel(this));
        panel(new ConfirmTopSpacer(this));
        panel(new SureHeaderPanel(this));
        panel(new SurePanel(this));
        panel(new SureFooterPanel(this));
        panel(new SureBottomSpacer(this));
        panel(new RegistrationHeaderPanel(this));
        panel(new NameTopSpacer(this));
        panel(new NameInputRow(this));
        panel(new SpacerPanel2(this));
        panel(new KeyHeaderPanel(this));
        panel(new KeyTopSpacer(this));
        panel(new KeyInputRow(this));
        panel(new KeyBottomSpacer(this));
        // The confirm button's label comes from the popup's bundle under "activate".
        String text = activationWindowBuilder.popup.strings.getString("activate");
        panel(new ConfirmButtonRow(this, text));
    }
}
