/*
 * Event subscriber for the file-selection popup: any event on a topic it receives calls
 * controller.cancel(), ignoring both the topic and the payload.
 */
package net.ZaldeVel.nifty;

import org.bushe.swing.event.EventTopicSubscriber;

final class CancelHandler implements EventTopicSubscriber{
	private FileSelectionController controller = null;
	
	
	CancelHandler(FileSelectionController controller){
		this.controller = controller;
	}
	
	
	public final void onEvent(String id, Object event) {
		controller.cancel();
	}

}
