/*
 * Stacks every section of the window from top to bottom. The order is the symbol header, then the
 * type, size, number and frequency rows each with its companion panel, then the coloring header,
 * the variable and colormap rows, the active row and the OK/Cancel row, with spacers between.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FlightPathWindowContentPanel extends PanelBuilder
{
	final FlightPathWindowBuilder window;

	FlightPathWindowContentPanel(FlightPathWindowBuilder owner)
	{
		super();
		// Set before any child is built, because child text builders read it in their own
		// constructors to reach the popup's bundle.
		this.window = owner;

		this.childLayoutVertical();
		this.panel(new FlightPathSymbolPanel(this));
		this.panel(new TypeRowCenter(this));
		this.panel(new TypeRow(this));
		this.panel(new SizeRowCenter(this));
		this.panel(new SizeRow(this));
		this.panel(new NumberRowCenter(this));
		this.panel(new NumberRow(this));
		this.panel(new FrequencyRowCenter(this));
		this.panel(new FrequencyRow(this));
		this.panel(new BottomSpacerPanel3(this));
		this.panel(new FlightPathColoringPanel(this));
		this.panel(new MiddleSpacerPanel(this));
		this.panel(new VariableRowPanel(this));
		this.panel(new SeparatorPanel(this));
		this.panel(new ColormapRowPanel(this));
		this.panel(new FooterSpacerPanel2(this));
		this.panel(new ActiveRowPanel(this));
		this.panel(new BottomSpacer16Panel(this));
		this.panel(new ButtonRowPanel2(this));
	}
}
