/*
 * Builds the themed, full-width title bar for the feed-forward section, holding one left-padded
 * caption from FeedForwardHeaderText.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.GuiTheme;

final class FeedForwardHeader extends PanelBuilder
{
	FeedForwardHeader(IdleUpSettingsPanel settingsPanel){
		childLayoutVertical();
		focusable(false);
		backgroundColor(GuiTheme.mediumColorHex);
		width("100%");
		// Like every size here, the padding is multiplied by Simulator.scale before "px" is
		// appended.
		paddingLeft(10*Simulator.scale+"px");
		text(new FeedForwardHeaderText(this));
	}
}
