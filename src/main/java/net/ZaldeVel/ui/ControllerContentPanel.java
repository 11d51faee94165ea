/*
 * Lays out the controller window's contents top to bottom. First come the title,
 * ConfigButtonsPanel, SticksHeaderPanel and FunctionRowPanel, then five StickOutputControl axis
 * controls for pitch, roll, nick, rudder and engine speed. After those come the five-channel,
 * ignore-pitch and ExpoDualRateRow rows and ControllerButtonsPanel. Spacer panels separate these
 * groups.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ControllerContentPanel extends PanelBuilder {

    /**
     * Descendants reach the setup popup and its bundle through window.app, so this field is set
     * before any child is built.
     */
    final ControllerWindowBuilder window;

    ControllerContentPanel(ControllerWindowBuilder builder) {
        super();

        this.window = builder;

        this.childLayoutVertical();

        this.panel(new ControllerTitlePanel(this));
        this.panel(new SpacerBelowHeader(this));
        this.panel(new ConfigButtonsPanel(this));
        this.panel(new SpacerBelowButtons(this));
        this.panel(new SticksHeaderPanel(this));
        this.panel(new SpacerBelowSticks(this));
        this.panel(new FunctionRowPanel(this));
        this.panel(new SpacerBelowInvert(this));

        // Under the vertical layout, the order of these calls is the on-screen order. The five
        // axes share one control type and differ only in id and in the axisName their builder
        // sets.
        this.control(new CollectivePitchAxisControl(this, "controlPitch", "StickOutputControl"));
        this.control(new CyclicRollControl(this, "controlRoll", "StickOutputControl"));
        this.control(new CyclicNickControl(this, "controlNick", "StickOutputControl"));
        this.control(new RudderControl(this, "controlRudder", "StickOutputControl"));
        this.control(new EngineSpeedControl(this, "controlEngineSpeed", "StickOutputControl"));

        this.panel(new SpacerPanelE(this));
        this.panel(new Use5ChannelsRowPanel(this));
        this.panel(new IgnorePitchRowPanel(this));
        this.panel(new ExpoDualRateRow(this));
        this.panel(new SpacerPanel16(this));

        this.panel(new ControllerButtonsPanel(this));
    }
}
