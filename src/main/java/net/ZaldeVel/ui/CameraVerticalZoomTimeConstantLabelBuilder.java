/*
 * Builds the left 80% of the time constant row, padded left and right by 10 times Simulator.scale,
 * and holds the caption.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CameraVerticalZoomTimeConstantLabelBuilder extends PanelBuilder {

	CameraVerticalZoomTimeConstantRowBuilder row;

	CameraVerticalZoomTimeConstantLabelBuilder(CameraVerticalZoomTimeConstantRowBuilder parent) {
		// This is assigned before the text builder is created, because that builder reads
		// row.owner during construction.
		this.row = parent;
		
		width("80%");
		
		childLayoutHorizontal();
		
		paddingLeft(10*Simulator.scale + "px");
		paddingRight(10*Simulator.scale + "px");
		
		text(new CameraVerticalZoomTimeConstantTextBuilder(this));
	}
}
