/*
 * Builds one horizontal row with the caption, the slider and the value label, placed left to
 * right. The child builders read the bundle through parent.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.PanelBuilder;

final class LeftPanel extends PanelBuilder {
	
	/**
	 * Set before any child is built, because the label constructors dereference it.
	 */
	ControlPanelBuilder parent;

	LeftPanel(ControlPanelBuilder controlPanelBuilder) {
		super();
		this.parent = controlPanelBuilder;

		childLayoutHorizontal();
		text(new LeftLabel(this, "left"));
		control(new LeftSlider(this, "sliderLeft", false));
		text(new LeftValueLabel(this, "leftZahl"));

	}

}
