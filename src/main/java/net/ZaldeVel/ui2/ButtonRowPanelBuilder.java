/*
 * Horizontal, right-aligned row holding the OK and Cancel buttons, labelled from the popup's
 * bundle; their ids are the topics HostSessionPopup subscribes to, so they must stay in step.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ButtonRowPanelBuilder extends PanelBuilder {
	ButtonRowPanelBuilder(final ServerContentPanelBuilder owner) {
		this.childLayoutHorizontal();
		this.alignRight();
		this.control(new OkButtonBuilder2(this, "serverButtonOk", owner.owner.owner.bundle.getString("createSession")));
		this.control(new CancelButtonBuilder2(this, "serverButtonCancel", owner.owner.owner.bundle.getString("buttonCancel")));
	}
}
