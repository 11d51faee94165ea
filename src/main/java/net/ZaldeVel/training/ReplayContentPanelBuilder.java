/*
 * Lays out the replay window's content from top to bottom: a title bar, then the duration, rewind,
 * crash and no-acceleration rows with their spacers, the slow-motion label and slider row, and one
 * button row. Child builders read window to reach the popup and its strings.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ReplayContentPanelBuilder extends PanelBuilder {
	final ReplayWindowBuilder window;

	ReplayContentPanelBuilder(ReplayWindowBuilder replayWindowBuilder) {
		// Set before any child is built, because children such as ReplayTitleTextBuilder read the
		// strings through window.
		this.window = replayWindowBuilder;
		childLayoutVertical();
		panel(new ReplayTitlePanelBuilder(this));
		panel(new ReplayRowSpacer(this));
		panel(new ReplayDurationRow(this));
		panel(new RewindRowSpacer(this));
		panel(new RewindDurationRow(this));
		panel(new CrashRowSpacer(this));
		panel(new ReplayCrashRow(this));
		panel(new NoAccelRowSpacer(this));
		panel(new NoAccelRow(this));
		panel(new ReplayCenterSpacerPanelBuilder(this));
		panel(new SlowMotionLabelPanelBuilder(this));
		panel(new ReplaySpacerPanelBuilder(this));
		panel(new SlowMotionRowPanelBuilder(this));
		panel(new ReplayBottomSpacerPanelBuilder(this));

		// trainingMode chooses the button row: continue/stop training, or start/close. Both rows
		// use the ids replayButtonOk and replayButtonCancel, so ButtonClickedListener handles
		// either one.
		if (replayWindowBuilder.popup.trainingMode) {
			panel(new ReplayContinueRowPanelBuilder(this));
		} else {
			panel(new ReplayStartRowPanelBuilder(this));
		}
	}
}
