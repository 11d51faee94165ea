package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.ControlBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Control builder for a curve view, passing the selection's base path and title into the control
 * definition.
 */
final class CurveViewBuilder extends ControlBuilder {

	CurveViewBuilder(LoadContentBuilder content, String id, String panelTitleId, String isCurve) {
		
		super(id, panelTitleId);
		
		set("basePath", content.panelBuilder.windowBuilder.popup.selectionData.getRootPath());
		// Fixed 260 px height, multiplied by Simulator.scale so it grows with the display scale,
		// e.g. 520px at scale 2.
		height(260 * Simulator.scale + "px");
		
		set("theTitle", content.panelBuilder.windowBuilder.popup.selectionName);
		set("isCurve", isCurve);
	}

}
