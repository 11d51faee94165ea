/*
 * Routes button topics by their suffix: ids ending in "Open" call controller.open() and ids ending
 * in "Cancel" call cancel(). The match is case-sensitive, and any other id does nothing.
 */
package net.ZaldeVel.nifty;

import org.bushe.swing.event.EventTopicSubscriber;

final class OpenCancelHandler implements EventTopicSubscriber{
	private FileSelectionController controller = null;
	
	
	OpenCancelHandler(FileSelectionController controller){
		this.controller = controller;
	}
	
	public final void onEvent(String id, Object event) {
		  if (id.endsWith("Open")){
		    	controller.open();											}
		  if (id.endsWith("Cancel")){
		  controller.cancel();
		  }
	}

}
