/*
 * Lays out the window content vertically in call order: MainRowPanel, SmallSpacer, LeftLabelPanel,
 * CenterSpacerPanel and AboutPanel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class CameraSettingsWindowPanelBuilder extends PanelBuilder {

	final CameraSettingsWindowBuilder window;

	CameraSettingsWindowPanelBuilder(CameraSettingsWindowBuilder windowBuilder) {
		this.window = windowBuilder;

		childLayoutVertical();

		panel(new MainRowPanel(this));
		
		panel(new SmallSpacer(this));

		panel(new LeftLabelPanel(this));

		panel(new CenterSpacerPanel(this));

		panel(new AboutPanel(this));

	}

}
