/*
 * Builds the right-slider row as one horizontal layout with the caption, the slider and the value
 * label, placed left to right.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RightPanel extends PanelBuilder {

	/**
	 * Needed by RightLabel, so it is assigned before the children are created.
	 */
	ControlPanelBuilder parent;


	RightPanel(ControlPanelBuilder controlPanelBuilder) {
		super();
		this.parent = controlPanelBuilder;
		
		childLayoutHorizontal();
		text(new RightLabel(this, "right"));
		control(new RightSlider(this, "sliderRight", false));
		text(new RightValueLabel(this, "rightZahl"));
		
	}

}
