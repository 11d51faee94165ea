/*
 * Nifty controller for a filter made of three check-box groups inside the popup named popupLoad.
 * init copies the three stored settings from LoadPopup and ticks the box each one selects. It then
 * subscribes one FilterCheckBoxHandler to every box of every group. bind must run first, because
 * init reads the nifty and screen that bind stores.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.screen.Screen;
import net.ZaldeVel.ui2.LoadPopup;

import org.bushe.swing.event.EventTopicSubscriber;

public class FilterController extends NiftyListenerHolder implements Controller {

	Nifty nifty;
	private Screen screen;
	String controlId;
	/**
	 * Number of boxes in each group, used as the subscription loop bound; since no group has more
	 * than 6, group and option stay single digits and ids such as "#check05" cannot collide.
	 */
	int[] checkCounts = new int[]{4, 4, 6};
	int[] checkValues = new int[3];
	boolean initialized = false;
	private EventTopicSubscriber subscriber;

    IndexArrayListener filterObserver = null;

    
    
	@Override
	public void bind(Nifty nifty, Screen screen, Element element,
			Parameters parameter) {
    	this.nifty = nifty;
    	this.screen = screen;
	}

	@Override
	public void init(Parameters parameter) {
		controlId = parameter.get("id");
		for (int i = 0; i < 3; i++) {
			// The setting is the option index in its group, so with group 1 set to 3 the id
			// becomes controlId + "#check13".
			checkValues[i] = LoadPopup.getResolutionSettings()[i];
			CheckBox cb = nifty.findPopupByName("popupLoad").findNiftyControl(controlId+"#check"+i+checkValues[i], CheckBox.class);
			cb.setChecked(true);
		}
		// subscribe to every check box of every group only once
		if (subscriber == null) {
			// The null check stops a repeated init from subscribing a second handler to the same
			// boxes.
			subscriber = new FilterCheckBoxHandler(this);
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < checkCounts[i]; j++) {
					nifty.subscribe(screen, controlId+"#check"+i+j, CheckBoxStateChangedEvent.class, subscriber);
				}
			}
		}
	}

	@Override
	public boolean inputEvent(NiftyInputEvent event) {
		return false;
	}

	@Override
	public void onStartScreen() {

	}

	@Override
	public void onFocus(boolean getFocus) {

	}
	
	public void onEndScreen() {

	}
	
	
    public void setFilterObserver(IndexArrayListener filterObserver) {
        this.filterObserver = filterObserver;
    }
}
