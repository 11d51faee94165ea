package net.ZaldeVel.network;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Subscriber for closing the chat window. Hides the chat if the
 * "screen" pop-up is open.
 * 
 */
final class ChatScreenSubscriber implements EventTopicSubscriber {

	ChatScreenSubscriber(ChatWindow chatPopup) {
	}

	@Override
	public void onEvent(String topic, Object data) {
		// Closing the chat hides the chat manager only while the popup named "screen" is open;
		// otherwise the event is ignored.
		if (PopupManager2.getInstance().isPopupOpen("screen")) {
			ChatManager.getInstance().hide();
		}
	}
}
