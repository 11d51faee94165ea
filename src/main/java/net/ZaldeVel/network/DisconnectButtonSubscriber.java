/*
 * Reacts to Nifty button-click events by asking the multiplayer manager to stop, but only when the
 * event topic ends with "buttonD".
 */
package net.ZaldeVel.network;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Subscriber to disconnect button.
 * 
 */
final class DisconnectButtonSubscriber implements EventTopicSubscriber {

	/**
	 * The window argument is not stored; events are handled without it.
	 */
	DisconnectButtonSubscriber(PilotInfoWindow pilotInfoWindow) {
	}

	@Override
	public void onEvent(String topic, Object data) {
		if (topic.endsWith("buttonD")) {
			MultiplayerManager.getInstance().requestStop("MP22");
		}
	}
}
