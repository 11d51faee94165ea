package net.ZaldeVel.ui;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Forwards any received event to the about popup while it is open.
 */
final class ZoomRefreshListener implements EventTopicSubscriber
{

	/** The controller. */
	private AboutPopup controller;
	
	/**
	 * Instantiates a new zoom refresh listener.
	 *
	 * @param controller the controller
	 */
	ZoomRefreshListener(final AboutPopup controller) {
		super();
		this.controller = controller;
	}

	
	/* (non-Javadoc)
	 * @see org.bushe.swing.event.EventTopicSubscriber#onEvent(java.lang.String, java.lang.Object)
	 */
	@Override
	public void onEvent(final String topic, final Object data) {
		// The event payload and topic are ignored; the zoom is refreshed only while the about
		// popup is open.
		if (PopupManager2.getInstance().isPopupOpen(controller.getName2())) {
			controller.onChanged();
		}
	}
}
