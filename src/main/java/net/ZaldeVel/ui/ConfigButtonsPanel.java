/*
 * Lays out three configuration buttons left to right: auto, buttons and keys. Each label comes
 * from the app bundle; at scale 1 the row needs 3 × 185 + 3 × 7 = 576 pixels.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ConfigButtonsPanel extends PanelBuilder {

    ConfigButtonsPanel(ControllerContentPanel parent) {

        childLayoutHorizontal();

        control(new AutoConfigButton(this, "controllerButtonSticks", parent.window.app.bundle.getString("buttonAutoConfiguration")));

        control(new ButtonConfigButton(this, "controllerButtonButtons", parent.window.app.bundle.getString("buttonButtonConfiguration")));

        control(new KeysConfigButton(this, "controllerButtonKeyboard", parent.window.app.bundle.getString("buttonKeysConfiguration")));
    }

}
