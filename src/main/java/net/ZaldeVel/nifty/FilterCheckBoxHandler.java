package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

//handles the filter checkboxes of the load popup
final class FilterCheckBoxHandler implements EventTopicSubscriber{
private FilterController controller = null;
	
	//constructor, saves the reference to the controller
	//to access its members
	FilterCheckBoxHandler(FilterController controller){
		this.controller = controller;
	}
	
	

	//event occured
	public final void onEvent(String id, Object event) {
		//get the event
	    CheckBoxStateChangedEvent  ev = (CheckBoxStateChangedEvent) event;
	    
	    // initialized works as a re-entry guard: setChecked below raises this event again, and
	    // those echoes must be skipped.
	    if (!controller.initialized){
	    //one of the checkboxes changed its state; the last two digits of its id are criteria and value
	    int criteria = Integer.parseInt(ev.getCheckBox().getId().substring(ev.getCheckBox().getId().length()-2,ev.getCheckBox().getId().length()-1));
	    int value = Integer.parseInt(ev.getCheckBox().getId().substring(ev.getCheckBox().getId().length()-1,ev.getCheckBox().getId().length()));
	   //if checkbox is unchecked, this is not allowed, because filters must be selected
		if (!ev.isChecked()){
			controller.initialized =true;
			CheckBox check = controller.nifty.findPopupByName("popupLoad").findNiftyControl(controller.controlId+"#check"+criteria+value, CheckBox.class);
			//toggle it to checked
			check.setChecked(true);
			controller.initialized =false;
		}
		else{
			controller.initialized =true;
		//first: uncheck all other checks for the same value-group
		for (int i=0;i<controller.checkCounts[criteria];i++){
			if (i != value){
			CheckBox check = controller.nifty.findPopupByName("popupLoad").findNiftyControl(controller.controlId+"#check"+criteria+i, CheckBox.class);
			//toggle it
			check.setChecked(false);
			}}
			controller.initialized =false;
			//second: fill the values in the corresponding array
			controller.checkValues[criteria]=value;
			//inform the observer if available
			if (controller.filterObserver != null){
				 // The listener gets the whole array of chosen values, one per criteria.
				 controller.filterObserver.onIndicesChanged(controller.checkValues);
			}
		}
	    }
	}
}
