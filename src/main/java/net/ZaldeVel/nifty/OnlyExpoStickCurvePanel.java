package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * The 250-unit width fits the expo slider column and the 125-unit image side by side.
 */
final class OnlyExpoStickCurvePanel extends PanelBuilder {
	OnlyExpoStickCurvePanel(OnlyExpoStickCurveDefinition parent) {
        super();
        this.childLayoutVertical();
        this.width(250 * scale + "px");
	    this.focusable(false);
	    // The children stack vertically in this order: header, spacer, then the slider and image
	    // row.
	    this.panel(new OnlyExpoStickCurveHeaderPanel(this));
	    this.panel(new ControllerHeaderSpacer(this));
	    this.panel(new ExpoImagePanel(this));
	}
}
