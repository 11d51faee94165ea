/*
 * Stacks the window's contents from top to bottom: a header bar, then rows and separators, then
 * spacers, and finally one button row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class BalloonConfigWindowPanel extends PanelBuilder {

	final BalloonConfigWindow parent;

	BalloonConfigWindowPanel(BalloonConfigWindow balloonConfigWindow) {

		this.parent = balloonConfigWindow;
		childLayoutVertical();

		panel(new BalloonHelixBarPanel(this));
		panel(new TrainingSeparatorBuilder(this));
		panel(new BasketPairRowBuilder(this));
		panel(new DetailsSeparatorBuilder(this));
		panel(new DetailsRowBuilder(this));
		panel(new AutoConnectSeparatorBuilder(this));
		panel(new SizeRowBuilder(this));
		panel(new SizeSeparatorBuilder(this));
		panel(new RopeDetailsPanelBuilder(this));
		panel(new AutorotationSpacerPanel(this));
		panel(new RopeRowPanel(this));
		panel(new AutorotationBarSpacer(this));
		panel(new RopeDetailsRowPanel(this));
		panel(new AutorotationBottomSpacer(this));

		// If the popup's training flag is set, the continue-training builder is added; otherwise
		// the start-training builder is added, so exactly one of the two appears.
		if (balloonConfigWindow.parent.training) {
			panel(new ContinueTrainingBalloonBuilder(this));
		}

		else {
			panel(new StartTrainingBalloonBuilder(this));
		}
	}
}
