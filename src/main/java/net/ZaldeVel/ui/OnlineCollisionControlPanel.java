/*
 * Right fifth of the online collision row, stacking vertically the checkbox registered as
 * checkBoxOnlineCollision.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class OnlineCollisionControlPanel extends PanelBuilder {
		
		OnlineCollisionControlPanel(final OnlineCollisionRowPanel parent) {
			this.width("20%");
			this.childLayoutVertical();
			this.control(new OnlineCollisionCheckBox(this, "checkBoxOnlineCollision"));
		}
}
