/*
 * Right-aligned cell, the last 20% of NickRowPanel, holding the value text with id text2FFNick.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class NickValuePanel2 extends PanelBuilder {
	NickValuePanel2(final NickRowPanel a_owner) {
		super();

		this.width("20%");
		this.childLayoutVertical();
		this.alignRight();
		this.text(new NickValueText2(this, "text2FFNick"));
	}
}
