package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Thin vertical gap between a curve header and its body.
 */
final class ControllerHeaderSpacer extends PanelBuilder {
	ControllerHeaderSpacer(OnlyExpoStickCurvePanel parent) {
        // 3 units high, so 6px when scale is 2.
        this.height(3 * scale + "px");
        this.width("100%");
	}
}
