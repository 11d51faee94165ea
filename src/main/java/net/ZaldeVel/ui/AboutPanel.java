/*
 * Builds a right-aligned horizontal row of two buttons; the second takes its label from the
 * bundle's buttonOK text, reached through the owner window.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AboutPanel extends PanelBuilder {
    AboutPanel(
            final CameraSettingsWindowPanelBuilder owner) {
        super();
        childLayoutHorizontal();
        alignRight();
        control(new ButtonRightAlignedBuilder(this, "aboutButtonYeah", "Obtain HELI-X"));
        control(new ButtonFocusableBuilder(this, "aboutButtonOk", owner.window.owner.bundle.getString("buttonOK")));
    }
}
