/*
 * Right 20 percent of the roll row, holding the value text with id text1FFRoll.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RollValuePanel extends PanelBuilder
{
	RollValuePanel(RollFeedForwardRow row){
		width("20%");
		childLayoutVertical();
		alignRight();
		text(new RollValueText(this,"text1FFRoll"));
	}
}
