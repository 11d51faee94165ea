/*
 * Builds, shows and wires the emergency configuration popup in a single constructor call. It
 * registers a Nifty popup layer, builds the window tree into it, opens it through PopupManager2,
 * fills the four drop-downs and restores every control from Settings2, then subscribes the button
 * and close listeners. Those listeners write choices back to Settings2 and close the popup through
 * onChanged. The builders read host, bundle and training from this object while they run, so those
 * fields are set before the window is built.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

public final class EmergencyPopup extends ResizableElement {
	
	private Screen screen;
	private Nifty nifty;
	
	/**
	 * Gives the window builder the root element size it uses to center the window.
	 */
	SimulatorApp host;
	
	ResourceBundle bundle;
	
	/**
	 * The popup layer element; every control lookup by id in this class and its button listener
	 * goes through it.
	 */
	Element popup = null;
	
	private EventTopicSubscriber clickListener;
	private EventTopicSubscriber closeListener;
	
	/**
	 * Chooses the button row: true gives continue and stop, false gives start and close.
	 */
	boolean training;
	
	/**
	 * Told of OK or Cancel by the button listener; it may be null, which the listener checks
	 * before each call.
	 */
	TorqueTrainingListener callback;
	
	public EmergencyPopup(SimulatorApp host, boolean training, TorqueTrainingListener callback) {
		// Each of the six sizes is a fixed number times Simulator.scale; the window builder later
		// reads width and height for its size and centering.
		super(320*Simulator.scale, 240*Simulator.scale, 320*Simulator.scale, 320*Simulator.scale, 240*Simulator.scale, 240*Simulator.scale, "popupEmergency");
	
		this.host = host;
		
		this.callback = callback;
		
		screen = host.getScreen();
		nifty = host.getNifty();
		
		bundle = Localization.getInstance().getBundle();
		
		this.training = training;
		
		// The popup layer that hosts the emergency window
		if(popup == null) {
			// popup is always null here because its field initializer runs before the constructor
			// body; the definition is registered under the name plus "Builder", then created with
			// the bare name, the same name later passed to PopupManager2.
			PopupBuilder builder = new PopupBuilder(getName2()+"Builder");
			builder.childLayoutAbsolute();
			builder.registerPopup(nifty);
			popup = nifty.createPopupWithId(getName2()+"Builder", getName2());
		}
		
		if(element == null) {
			// Builds the window as a child of the popup layer; the builder constructors read
			// bundle, host and training, which are all assigned above.
			element = new EmergencyWindowBuilder(this, "windowEmergency", bundle.getString("emergencyConfiguration")).build(nifty, screen, popup);
		}
		
		PopupManager2.getInstance().showPopup(screen, getName2(), this);
		
		// Items must exist before the selections below, since selectItemByIndex picks by position
		// in these lists.
		fillDropDowns();
		
		DropDown heightList = popup.findNiftyControl("dropDownHeight", DropDown.class);
		// Restores each control from Settings2, the same values the OK handler writes back.
		heightList.selectItemByIndex(Settings2.getInstance().getHeightIndex());
		
		DropDown speedList = popup.findNiftyControl("dropDownSpeed", DropDown.class);
		// For example, a stored speed index of 2 selects the third entry, "50 km/h".
		speedList.selectItemByIndex(Settings2.getInstance().getSpeedIndex());
		
		DropDown timeList = popup.findNiftyControl("dropDownTime", DropDown.class);
		timeList.selectItemByIndex(Settings2.getInstance().getTimeIndex());
		
		DropDown directionList = popup.findNiftyControl("dropDownDirection", DropDown.class);
		directionList.selectItemByIndex(Settings2.getInstance().getDirectionIndex());
		
		CheckBox invertedCheckBox = popup.findNiftyControl("checkBoxInverted", CheckBox.class);
		invertedCheckBox.setChecked(Settings2.getInstance().isInverted());
		
		clickListener = new EmergencyButtonListener(this);
		closeListener = new EmergencyCloseListener(this);
		
		// Both buttons share one listener, which tells them apart by id; the window's close event
		// goes to the second listener.
		nifty.subscribe(screen, "emergencyButtonCancel", ButtonClickedEvent.class, clickListener);
		nifty.subscribe(screen, "emergencyButtonOk", ButtonClickedEvent.class, clickListener);
		nifty.subscribe(screen, "windowEmergency", WindowClosedEvent.class, closeListener);
		
		// The OK id belongs to the continue button in training mode and to the start button
		// otherwise.
		scheduleFocus("emergencyButtonOk");
	}
	
	@Override
	public final void onChanged() {
		PopupManager2.getInstance().closePopup(getName2());
	}
	
	/**
	 * Adds the localized heights, fixed speed and time labels, and localized view directions to
	 * the four drop-downs, in the order the stored indices count from.
	 */
	private void fillDropDowns() {
		DropDown heightList = popup.findNiftyControl("dropDownHeight", DropDown.class);
		
		String heightItems[] = new String[] {
			bundle.getString("arHeightsList200"),
			bundle.getString("arHeightsList175"), 
			bundle.getString("arHeightsList150"), 
			bundle.getString("arHeightsList140"), 
			bundle.getString("arHeightsList130"), 
			bundle.getString("arHeightsList120"), 
			bundle.getString("arHeightsList110"), 
			bundle.getString("arHeightsList100"), 
			bundle.getString("arHeightsList90"), 
			bundle.getString("arHeightsList80"), 
			bundle.getString("arHeightsList70"), 
			bundle.getString("arHeightsList60"), 
			bundle.getString("arHeightsList50"), 
			bundle.getString("arHeightsList40"),
			bundle.getString("arHeightsList30")
		};
		
		// Each loop bound equals its array's length, so adding or removing an entry means changing
		// both; here there are 15 heights.
		for(int i = 0; i < 15; i++) {
			heightList.addItem(heightItems[i]);
		}
		
		DropDown speedList = popup.findNiftyControl("dropDownSpeed", DropDown.class);
		
		String speedItems[] = new String[] {
			"0 km/h",
			"25 km/h",
			"50 km/h",
			"75 km/h",
			"100 km/h",
			"150 km/h",
			"200 km/h"
		};
		
		// Seven speeds, matching the seven entries the speed drop-down displays at once.
		for(int i = 0; i < 7; i++) {
			speedList.addItem(speedItems[i]);
		}
		
		DropDown timeList = popup.findNiftyControl("dropDownTime", DropDown.class);
		
		String timeItems[] = new String[] {
			"0 s",
			"0.5 s",
			"1 s",
			"1.5 s",
			"2 s",
			"3s"
		};
		
		// Six times, from "0 s" to the last entry; the time drop-down has no builder among these
		// files that limits its visible rows.
		for(int i = 0; i < 6; i++) {
			timeList.addItem(timeItems[i]);
		}
		
		DropDown directionList = popup.findNiftyControl("dropDownDirection", DropDown.class);
		
		String directionItems[] = new String[] {
			bundle.getString("viewsList0"),
			bundle.getString("viewsList1"),
			bundle.getString("viewsList2"),
			bundle.getString("viewsList3"),
			bundle.getString("viewsList4"),
			bundle.getString("viewsList5"),
			bundle.getString("viewsList6"),
			bundle.getString("viewsList7")
		};
		
		// Eight directions, two more than the six rows the direction drop-down displays, so the
		// list scrolls.
		for(int i = 0; i < 8; i++) {
			directionList.addItem(directionItems[i]);
		}
		
	}
	
}
