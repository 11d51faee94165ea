/*
 * A tab with the given id whose content is the second idle-up panel; owner links the tab group.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.tabs.builder.TabBuilder;

final class IdleUp2TabBuilder extends TabBuilder {

	TrimTabGroupBuilder owner;

	IdleUp2TabBuilder(TrimTabGroupBuilder owner, String id) {
		super(id);
		this.owner = owner;
		panel(new IdleUp2PanelBuilder(this));
	}
}
