/*
 * Turns a list-box selection in the file popup into navigation. The first selected index is mapped
 * to controller.directoryFiles; a directory is passed to newDirectory and a file to newFile. When
 * the current directory has a parent, row 0 stands for that parent and every file row shifts down
 * by one.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.ListBoxSelectionChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class ListBoxSelectionHandler implements EventTopicSubscriber{
	private FileSelectionController controller = null;
	
	ListBoxSelectionHandler(FileSelectionController controller){
		this.controller = controller;
	}
	
	public final void onEvent(String id, Object event) {
		  ListBoxSelectionChangedEvent ev = (ListBoxSelectionChangedEvent) event;
		  // Events with an empty selection are ignored.
		  if (ev.getSelectionIndices().size() > 0) {
			  // An event equal to the last handled one is skipped, and selectedEvent is updated
			  // before any navigation happens.
			  if (ev.equals(controller.selectedEvent)){
				  return;
			  }
			  controller.selectedEvent = ev;
			  int index = (Integer) ev.getSelectionIndices().get(0);
				 
			  // The absolute form is used so that a relative current directory still finds its
			  // parent. In a non-root directory, row 3 maps to directoryFiles[2]; at a root, it
			  // maps to directoryFiles[3].
			  if (controller.currentDirectory.getAbsoluteFile().getParentFile() != null){ //not root
				  if (index == 0){
				 //parentDir
				 controller.newDirectory(controller.currentDirectory.getAbsoluteFile().getParentFile());
				  		}
				  else{
					  if (controller.directoryFiles[index - 1].isDirectory()){
					  	controller.newDirectory(controller.directoryFiles[index - 1]);
					  }
					  else{
						  controller.newFile(controller.directoryFiles[index - 1]);
					  }
						  }
			  												}
				  else{

					  if (controller.directoryFiles[index].isDirectory()){
						  controller.newDirectory(controller.directoryFiles[index]);
					  }
					  else{
						  controller.newFile(controller.directoryFiles[index]);
					  }
					  											}
		}
	}
}
