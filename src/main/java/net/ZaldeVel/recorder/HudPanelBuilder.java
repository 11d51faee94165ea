/*
 * Panel builder that only sets its height to ten pixels times the simulator scale factor.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HudPanelBuilder extends PanelBuilder
{
    HudPanelBuilder(ControlPanelBuilder controlpanelbuilder)
    {
        height(10 * Simulator.scale + "px");
    }
}
