/*
 * Quarter-width vertical cell holding the receive-shadow balloon checkbox, id
 * "checkBoxReceiveShadowBalloon", which the popup both fills and reads back.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ReceiveShadowBalloonPanel extends PanelBuilder {

	ReceiveShadowBalloonPanel(BalloonRowPanel balloon_row_panel) {
		width("25%");
		childLayoutVertical();

		control(new ReceiveShadowBalloonCheckBox(this, "checkBoxReceiveShadowBalloon"));
	}
}
