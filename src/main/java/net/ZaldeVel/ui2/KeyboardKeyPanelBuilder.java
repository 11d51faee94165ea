/*
 * Fixed blank panel, 4 by 20 px times the scale, placed in the key popup's header between the two
 * column titles.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class KeyboardKeyPanelBuilder extends PanelBuilder
{
    KeyboardKeyPanelBuilder(KeyboardPopup popup)
    {
        width(4 * Simulator.scale + "px");
        height(20 * Simulator.scale + "px");
    }
}
