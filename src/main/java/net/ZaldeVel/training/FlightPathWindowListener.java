/*
 * Closes the popup when its window is closed. It does this only while the popup is still open, so
 * a close after OK or Cancel does nothing.
 */
package net.ZaldeVel.training;

import org.bushe.swing.event.EventTopicSubscriber;

final class FlightPathWindowListener implements EventTopicSubscriber
{
	private FlightPathPopup popup;

	FlightPathWindowListener(FlightPathPopup popup)
	{
		this.popup = popup;
	}

	public final void onEvent(String topic, Object data)
	{
		if (net.ZaldeVel.nifty.PopupManager2.getInstance().isPopupOpen(this.popup.getName2()))
			this.popup.onChanged();
	}
}
