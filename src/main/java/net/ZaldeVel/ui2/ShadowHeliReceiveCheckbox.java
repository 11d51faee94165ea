/*
 * Builds the right-aligned, square checkbox in the receive column of the heli row, its width and
 * height both scaled by the simulator scale.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

final class ShadowHeliReceiveCheckbox extends CheckboxBuilder {

    ShadowHeliReceiveCheckbox(ShadowHeliReceivePanel owner, String id) {

        super(id);
        alignRight();
        height(20 * net.ZaldeVel.menu.Simulator.scale + "px");
        width(20 * net.ZaldeVel.menu.Simulator.scale + "px");
        }
    }
