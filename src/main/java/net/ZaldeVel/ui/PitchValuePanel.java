/*
 * Right 20 percent of the pitch row, holding the value text with id text1FFPitch.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PitchValuePanel extends PanelBuilder
{
	PitchValuePanel(PitchFeedForwardRow row){
		width("20%");
		childLayoutVertical();
		alignRight();
		text(new PitchValueText(this,"text1FFPitch"));
	}
}
