/*
 * Builds a half-width cell holding the drop-down with id "dropDownColorMap". The popup fills it,
 * restores its selection and reads it by that id.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ColormapDropDownCellPanel extends PanelBuilder
{
	ColormapDropDownCellPanel(ColormapRowPanel owner)
	{
		this.width("50%");
		this.childLayoutVertical();
		this.control(new ColormapDropDownBuilder(this, "dropDownColorMap"));
	}
}
