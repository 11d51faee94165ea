package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Vertical stack of the controller window's sections; the order of the calls is the on-screen
 * order.
 */
final class ControllerContentPanel extends PanelBuilder {

    /**
     * Children reach the dialog and its bundle through this field.
     */
    final ControllerWindowBuilder window;

    ControllerContentPanel(ControllerWindowBuilder builder) {
        super();

        this.window = builder;

        this.childLayoutVertical();

        this.panel(new ControllerTitlePanel(this));
        this.panel(new TrimPanelA(this));
        this.panel(new TrimPanelB(this));
        this.panel(new MixPanelA(this));
        this.panel(new MixPanelB(this));
        this.panel(new ExpoPanel(this));
        this.panel(new ExpoSpacer(this));
        this.panel(new PitchPanel(this));

        // The five stick outputs share the "StickOutputControl" type and differ only by axis name.
        this.control(new PitchControl(this, "controlPitch", "StickOutputControl"));
        this.control(new CyclicRollControl(this, "controlRoll", "StickOutputControl"));
        this.control(new CyclicNickControl(this, "controlNick", "StickOutputControl"));
        this.control(new RudderControl(this, "controlRudder", "StickOutputControl"));
        this.control(new EngineSpeedControl(this, "controlEngineSpeed", "StickOutputControl"));

        this.panel(new SpacerPanelE(this));
        this.panel(new Use5ChannelsRowPanel(this));
        this.panel(new IgnorePitchRowPanel(this));
        this.panel(new ExpoDualRateRow(this));
        this.panel(new SpacerPanel16(this));

        // The buttons are added last so they appear at the bottom.
        this.panel(new ControllerButtonsPanel(this));
    }
}
