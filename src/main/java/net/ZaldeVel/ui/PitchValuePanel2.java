/*
 * Right-aligned final 20% of PitchRowPanel, holding the value text with id text2FFPitch.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PitchValuePanel2 extends PanelBuilder {
	PitchValuePanel2(final PitchRowPanel a_owner) {
		super();

		this.width("20%");
		this.childLayoutVertical();
		this.alignRight();
		this.text(new PitchValueText2(this, "text2FFPitch"));
	}
}
