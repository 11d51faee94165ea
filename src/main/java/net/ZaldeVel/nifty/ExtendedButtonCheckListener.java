package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Reacts to changes of the checkbox and sends the information to the ExtendedButtonInputController
 */
final class ExtendedButtonCheckListener implements EventTopicSubscriber{
	private ExtendedButtonInputController controller=null;
	
	//constructor, saves the reference to the controller
	//to access its members
	ExtendedButtonCheckListener(ExtendedButtonInputController controller){
		this.controller = controller;
	}

	//event occured
	public final void onEvent(String topic, Object data) {
		  //get the event
		    CheckBoxStateChangedEvent ev = (CheckBoxStateChangedEvent) data;
		    
		    // Only the "<id>#check" box sets inversion; any other checkbox on this topic sets the
		    // momentary flag.
		    if(ev.getCheckBox().getId().equalsIgnoreCase(controller.id+"#check")){
		    //depending on the check-state, we change the direction-variable
		    //of the controller
		    	controller.inverted = ev.isChecked();
		    }
		    else{
		    //depending on the check-state, we change the selected attribute
		    //of the controller
		    	controller.momentary = ev.isChecked();
		    }
		  
	}


}
