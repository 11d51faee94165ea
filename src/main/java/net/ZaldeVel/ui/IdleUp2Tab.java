/*
 * Tab builder for the second idle-up page; it keeps the tab group so descendant builders can reach
 * the simulator.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.tabs.builder.TabBuilder;

final class IdleUp2Tab extends TabBuilder
{
	FlightTabGroupBuilder settings;
	IdleUp2Tab(FlightTabGroupBuilder settings, String id, String text){
		super(id,text);
		this.settings = settings;
		panel(new IdleUp2TabContent(this));
	}
}
