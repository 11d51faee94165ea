/*
 * Quarter-width vertical cell holding the cast-shadow balloon checkbox, id
 * "checkBoxCastShadowBalloon", which the popup fills and reads.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class CastShadowBalloonPanel extends PanelBuilder {

	CastShadowBalloonPanel(BalloonRowPanel balloon_row_panel) {
		width("25%");
		childLayoutVertical();

		control(new CastShadowBalloonCheckBox(this, "checkBoxCastShadowBalloon"));
	}
}
