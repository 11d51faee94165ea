/*
 * Lays out the playback bar left to right as Save, a spacer, Stop, Pause and Play, 66 pixels tall
 * times the simulator scale. The button ids are the topic names that ButtonSubscriber compares
 * against.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PlaybackBarBuilder extends PanelBuilder
{
    PlaybackBarBuilder(ControlPanelBuilder controlpanelbuilder)
    {
        childLayoutHorizontal();
        height(66 * Simulator.scale + "px");
        control(new SaveButtonBuilder(this, "buttonSave"));
        panel(new SpacerPanelBuilder(this));
        control(new StopButtonBuilder(this, "buttonStop"));
        control(new PauseButtonBuilder(this, "buttonPause"));
        control(new PlayButtonBuilder(this, "buttonPlay"));
    }
}
