/*
 * Left half of the time row, padded by 10 px times scale; it keeps the row so its label can reach
 * the bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TimeLabelCellPanel extends PanelBuilder {

	TimeRowPanel rowPanel;
	
	TimeLabelCellPanel(TimeRowPanel rowPanel) {
		super();
		this.rowPanel = rowPanel;
		width("50%");
		childLayoutHorizontal();	
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		text(new TimeLabelText(this));
	}
}
