/*
 * Builds the right half of the frequency row: a cell taking 50% of the row width that stacks the
 * frequency drop-down vertically.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FrequencyDropCell extends PanelBuilder
{
	FrequencyDropCell(FrequencyRow parent0)
	{
		super();
		width("50%");
		childLayoutVertical();
		control(new FrequencyDropDown2(this, "dropDownFrequency"));
	}
}
