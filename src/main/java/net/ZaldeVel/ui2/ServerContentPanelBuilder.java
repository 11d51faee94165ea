/*
 * Stacks the dialog body vertically: session title bar, network drop-down, session name and
 * further rows, password, then a second title bar with name and port rows, and finally the OK and
 * Cancel buttons, with spacer rows between. Each child receives this builder so it can follow
 * owner back to the window builder and popup for strings and sizes. The order of the panel calls
 * is the top-to-bottom order on screen.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ServerContentPanelBuilder extends PanelBuilder {
	final ServerWindowBuilder owner;

	ServerContentPanelBuilder(final ServerWindowBuilder owner) {
		super();
		this.owner = owner;

		this.childLayoutVertical();
		this.panel(new ServerTitleBarPanelBuilder(this));
		this.panel(new SeparatorPanelBuilder(this));
		this.panel(new DropDownRowPanelBuilder(this));
		this.panel(new FooterSpacerPanelBuilder(this));
		this.panel(new SessionRowPanelBuilder(this));
		this.panel(new SpacerPanel(this));
		this.panel(new PortRowPanel(this));
		this.panel(new SectionSpacerPanel(this));
		this.panel(new PublishedPortRowPanel(this));

		this.panel(new TopSpacerPanelBuilder(this));
		this.panel(new PasswordRowPanelBuilder(this));
		this.panel(new MiddleSpacerPanelBuilder(this));

		this.panel(new ClientTitleBarPanelBuilder(this));
		this.panel(new LowerSpacerPanelBuilder(this));
		this.panel(new NameRowPanelBuilder(this));

		this.panel(new BottomSpacerPanelBuilder(this));
		this.panel(new PortRowPanelBuilder(this));

		this.panel(new ButtonSpacerPanelBuilder(this));
		this.panel(new ButtonRowPanelBuilder(this));
	}
}
