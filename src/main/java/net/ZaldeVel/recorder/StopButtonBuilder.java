/*
 * Builds the stop button: a non-focusable 66-pixel square, times the simulator scale, drawn with
 * nifty_st.png.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class StopButtonBuilder extends ButtonBuilder
{
	StopButtonBuilder(PlaybackBarBuilder panelbuilder, String name)
	{
		super(name);
		width(66 * Simulator.scale + "px");
		height(66 * Simulator.scale + "px");
		imageMode("normal");
		backgroundImage("nifty_st.png");
		focusable(false);
	}
}
