/*
 * Builds the play button: a non-focusable square 66 pixels on each side, times the simulator
 * scale, showing nifty_pl.png.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class PlayButtonBuilder extends ButtonBuilder
{
    PlayButtonBuilder(PlaybackBarBuilder playbackbarbuilder, String id)
    {
        super(id);
        width(66 * Simulator.scale + "px");
        height(66 * Simulator.scale + "px");
        imageMode("normal");
        backgroundImage("nifty_pl.png");
        focusable(false);
    }
}
