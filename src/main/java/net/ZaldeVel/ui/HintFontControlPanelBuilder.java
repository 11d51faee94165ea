/*
 * Puts the dropDownHintFontColorIndex dropdown alone in a vertical panel on the row's right 20%.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HintFontControlPanelBuilder
extends PanelBuilder
{
	HintFontControlPanelBuilder(HintFontRowBuilder paramHintFontRowBuilder)
	{
		width("20%");
		childLayoutVertical();
		control(new HintFontDropDownBuilder(this, "dropDownHintFontColorIndex"));
	}
}
