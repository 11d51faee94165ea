/*
 * Handles input events from two text fields of the "popupFile" popup, matched case-insensitively
 * by topic ids formed from the controller id. Pressing submit in the directory field passes the
 * typed path to controller.newDirectory. Any event from the filename field enables the Open
 * button.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.Button;
import de.lessvoid.nifty.controls.TextField;
import de.lessvoid.nifty.input.NiftyInputEvent;

import java.io.File;

import org.bushe.swing.event.EventTopicSubscriber;

final class DirectoryInputHandler implements EventTopicSubscriber{
	private FileSelectionController controller = null;
	
	
	DirectoryInputHandler(FileSelectionController controller){
		this.controller = controller;
	}
	
	public final void onEvent(String id, Object event) {
		 // The cast assumes every event on these topics is a NiftyInputEvent; any other payload
		 // throws ClassCastException.
		 NiftyInputEvent ev = (NiftyInputEvent) event;
		 //return was pressed in the directory-field
	if (id.equalsIgnoreCase(controller.id+"#directory")){
		 if (ev.toString().equalsIgnoreCase("SubmitText")){
			 //get the control interface
			 TextField directoryField = controller.nifty.findPopupByName("popupFile").findNiftyControl(controller.id+"#directory", TextField.class);
			 //and its text
			 File newDir = new File(directoryField.getRealText());
			 controller.newDirectory(newDir);
			   
		 }
		 
		 
	}
	       
			 //input in the filename-field
	if (id.equalsIgnoreCase(controller.id+"#filename")){
			 //update the buttons
	Button okButton = controller.nifty.findPopupByName("popupFile").findNiftyControl(controller.id+"#buttonOpen", Button.class);
	// The button is enabled on every event from this field, whatever text the field holds.
	okButton.setEnabled(true);
	}
 	}	       

}
