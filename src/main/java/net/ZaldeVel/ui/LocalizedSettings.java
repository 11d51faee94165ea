package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * The dialog content, laid out top to bottom: the tab group, a spacer, then the button row.
 */
final class LocalizedSettings extends PanelBuilder {

    /** A reference to the window to which this panel belongs. */
    final CameraWindowBuilder windowBuilder;

    /**
     * Constructor for panel.
     * @param builder Window to which this panel belongs
     */
    LocalizedSettings(final CameraWindowBuilder builder) {
        this.windowBuilder = builder;
        childLayoutVertical();
        // Assign the first element inside the panel-control.
        control(new CameraTabGroupBuilder(this, "cameraTabGroup"));
        panel(new SpacerPanelD(this));
        // Assign the button row inside the panel-control.
        panel(new ButtonRowPanel(this));
    }
}
