/*
 * Right-aligned last 20% of RollRowPanel, holding the value text with id text2FFRoll.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RollValuePanel2 extends PanelBuilder {
	RollValuePanel2(final RollRowPanel a_owner) {
		super();

		this.width("20%");
		this.childLayoutVertical();
		this.alignRight();
		this.text(new RollValueText2(this, "text2FFRoll"));
	}
}
