/*
 * A tab with the given id whose content is the AR idle-up panel; owner links the tab group.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.tabs.builder.TabBuilder;

final class IdleUpARTabBuilder extends TabBuilder {

	TrimTabGroupBuilder owner;

	IdleUpARTabBuilder(TrimTabGroupBuilder owner, String id) {
		super(id);
		this.owner = owner;
		panel(new IdleUpARPanelBuilder(this));
	}
}
