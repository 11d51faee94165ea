/*
 * Right 20 percent of the nick row, holding the value text with id text1FFNick.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class NickValuePanel extends PanelBuilder
{
	NickValuePanel(NickFeedForwardRow row){
		width("20%");
		childLayoutVertical();
		alignRight();
		text(new NickValueText(this,"text1FFNick"));
	}
}
