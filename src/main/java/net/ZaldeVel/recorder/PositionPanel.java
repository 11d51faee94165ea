/*
 * Builds the position row as one horizontal layout with the caption, the slider and the value
 * label, in that order.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PositionPanel extends PanelBuilder {

	/**
	 * Assigned before the children are built, because PositionLabel reads the bundle through it.
	 */
	ControlPanelBuilder parent;

	PositionPanel(ControlPanelBuilder controlPanelBuilder) {
		super();
		this.parent = controlPanelBuilder;

		childLayoutHorizontal();
		text(new PositionLabel(this, "position"));
		control(new PositionSlider(this, "sliderPosition", false));
		text(new PositionValueLabel(this, "positionZahl"));

	}

}
