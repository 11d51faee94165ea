/*
 * Handles the flight curve window's close event by calling FlightCurveWindow.closeWindow, but only
 * while that window's popup is open.
 */
package net.ZaldeVel.ui;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class FlightCurveCloseSubscriber implements EventTopicSubscriber {

	private FlightCurveWindow owner;
	
	FlightCurveCloseSubscriber(final FlightCurveWindow owner) {
		this.owner = owner;
	}

	public final void onEvent(final String topic, final Object data) {
		if (PopupManager2.getInstance().isPopupOpen(owner.getName2())) {
			FlightCurveWindow.closeWindow(owner);
		}
	}

}
