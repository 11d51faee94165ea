/*
 * Builds a vertical column half the window wide with two titled sections: the hover height and
 * hover area drop-downs, then the revolve-time drop-down and the reverse checkbox. Each item is
 * separated from the next by a gap of 6 scaled pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import java.util.ResourceBundle;

/**
 * Right column of the plane promenade window: the settings that PromenadePopup2 reads.
 */
final class ControlsColumnPanelBuilder extends PanelBuilder {

	ControlsColumnPanelBuilder(PromenadeRowBuilder2 rowBuilder) {
		// Labels are keys into the popup's bundle, and getString throws MissingResourceException
		// for a key the bundle lacks.
		ResourceBundle bundle = rowBuilder.panelBuilder.windowBuilder.popup.resourceBundle;
		focusable(false);
		childLayoutVertical();
		width("50%");
		panel(PromenadeCells.bar(bundle.getString("hoverDetails")));
		panel(PromenadeCells.spacer(6));
		// The string passed to dropDown or checkBox becomes the control id, so renaming one
		// changes the id any lookup must use.
		panel(PromenadeCells.row(bundle.getString("height"), PromenadeCells.dropDown("dropDownHeight")));
		panel(PromenadeCells.spacer(6));
		panel(PromenadeCells.row(bundle.getString("hoverAreaSize"), PromenadeCells.dropDown("dropDownArea")));
		panel(PromenadeCells.spacer(6));
		panel(PromenadeCells.bar(bundle.getString("promenadeDetails")));
		panel(PromenadeCells.spacer(6));
		panel(PromenadeCells.row(bundle.getString("promenadeSpeed"), PromenadeCells.dropDown("dropDownRevolveTime")));
		panel(PromenadeCells.spacer(6));
		panel(PromenadeCells.row(bundle.getString("reverse"), PromenadeCells.checkBox("checkBoxReverse")));
	}
}
