/*
 * Right half of the time row, holding the dropdown with the id "dropDownTime".
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TimeDropDownCellPanel extends PanelBuilder {
	
	TimeDropDownCellPanel(TimeRowPanel rowPanel) {
		super();
		width("50%");
		childLayoutVertical();
		control(new TimeDropDown(this, "dropDownTime"));
	}
}
