/*
 * Cell padded 10 scaled pixels on the left that holds the title text; it keeps its row so
 * TitleTextBuilder can reach the popup's strings.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TitleCellBuilder extends PanelBuilder {

	TitleRowBuilder row;

	TitleCellBuilder(TitleRowBuilder row2) {
		
		super();

		this.row = row2;

		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");

		text(new TitleTextBuilder(this));
	}
}
