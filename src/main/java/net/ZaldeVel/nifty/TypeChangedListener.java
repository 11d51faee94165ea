/*
 * Asks the TypeController's current type observer to refresh on each event, ignoring topic and
 * payload; nothing happens while no observer is set.
 */
package net.ZaldeVel.nifty;

import org.bushe.swing.event.EventTopicSubscriber;

final class TypeChangedListener implements EventTopicSubscriber<Object>{

	private TypeController typeController;


	TypeChangedListener(TypeController controller) {
		typeController = controller;
	}


	public final void onEvent(String topic, Object empty) {
		if(typeController.typeObserver != null) {
			typeController.typeObserver.refresh();
		}
	}
}
