/*
 * Wraps the distance label in a horizontal panel that takes 80% of the row, leaving 20% for the
 * field, with scaled padding on both sides.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CameraDistanceLabelPanel extends PanelBuilder {
	/**
	 * The child label walks up through this reference to reach the settings popup's bundle.
	 */
	CameraDistanceRowPanel row;
	
	CameraDistanceLabelPanel(CameraDistanceRowPanel row) {
		super();
		this.row = row;
		
		this.width("80%");
		
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.paddingRight(10 * Simulator.scale + "px");
		
		this.text(new CameraDistanceLabelText(this));
	}
}
