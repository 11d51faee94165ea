package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Eine Reihe in der die Steuerknoepfe des Soundoptionsdialogs untergebracht
 * werden.
 */
final class ButtonRowBuilder2 extends PanelBuilder {

    /**
     * Konstruktor.
     * 
     * @param soundPanel
     *            Der Optionsbereich des Einstellungsdialogs.
     */
    ButtonRowBuilder2(SoundPanelBuilder soundPanel) {
        childLayoutHorizontal();
        // The button ids are the names used to look up these controls; the captions come from the
        // owner's resource bundle.
        control(new OkButtonBuilder4(this, "soundButtonOk", soundPanel.window.popup.bundle.getString("buttonOK")));
        control(new CancelButtonBuilder4(this, "soundButtonCancel", soundPanel.window.popup.bundle.getString("buttonCancel")));
    }
}
