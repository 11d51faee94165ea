/*
 * Panel builder for a gap 124 pixels wide, times the simulator scale, placed between the Save and
 * Stop buttons.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanelBuilder extends PanelBuilder
{
    SpacerPanelBuilder(PlaybackBarBuilder playbackbarbuilder)
    {
        width(124 * Simulator.scale + "px");
    }
}
