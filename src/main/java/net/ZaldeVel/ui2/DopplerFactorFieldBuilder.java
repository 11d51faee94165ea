package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

/**
 * Das Eintragsfeld fuer den Dopplereffektfaktor im Soundoptionsbereich.
 */
final class DopplerFactorFieldBuilder extends TextFieldBuilder {

    /**
     * Das Eintragsfeld anlegen und die Eingabe auf positive Zahlen beschraenken.
     * 
     * @param dopplerRow
     *            Der Elternbereich dieses Dopplerfeldes.
     */
    DopplerFactorFieldBuilder(DopplerRowBuilder dopplerRow, String id) {
        super(id);
        alignRight();
        textHAlignRight();
        // This input mapping decides which keystrokes the field accepts.
        inputMapping("net.ZaldeVel.nifty.InputMappingPositiveNumber");
        font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
        // Takes the 30% left over next to the 70% label panel.
        width("30%");
    }
}
