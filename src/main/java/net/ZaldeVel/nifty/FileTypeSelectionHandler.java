/*
 * Handles drop-down selection changes in the file popup. A change in the file-type drop-down
 * rereads the current directory so the new filter applies. Any other topic is treated as a root
 * selection and switches to the root at the selected index.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.DropDownSelectionChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class FileTypeSelectionHandler implements EventTopicSubscriber{
	private FileSelectionController controller = null;
	
	
	FileTypeSelectionHandler(FileSelectionController controller){
		this.controller = controller;
	}
	
	
	public final void onEvent(String id, Object event) {
		  DropDownSelectionChangedEvent ev = (DropDownSelectionChangedEvent) event;
		  //the file type changed: re-read the current directory
		  if (id.equalsIgnoreCase(controller.id+"#fileTypeDropBox")){
		  controller.newDirectory(controller.currentDirectory);
		  }
		 else{ //a root was selected: switch to it
					// The drop-down's item order must match controller.rootFiles, because the
					// selection index is used directly as the array index.
					controller.newDirectory(controller.rootFiles[ev.getSelectionItemIndex()]);
			  }
		  	  											}
}
