package net.ZaldeVel.ui2;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Treats closing the window the same as Cancel.
 */
final class StickWindowListener implements EventTopicSubscriber {

// Fields	

	/** The popup. */
	private StickPopup popup;

	
// Methods
	
	/**
	 * Instantiates a new stick window listener.
	 *
	 * @param popup the popup
	 */
	StickWindowListener(StickPopup popup)
	{
		this.popup = popup;
	}

	/* (non-Javadoc)
	 * @see org.bushe.swing.event.EventTopicSubscriber#onEvent(java.lang.String, java.lang.Object)
	 */
	public final void onEvent(String topic, Object data)
	{
		// The open check stops onChanged from running again after the buttons have already closed
		// the popup.
		if (PopupManager2.getInstance().isPopupOpen(this.popup.getName2()))
			this.popup.onChanged();
	}
	
}
