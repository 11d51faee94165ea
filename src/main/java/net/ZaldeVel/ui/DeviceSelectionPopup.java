/*
 * Shows a popup in which the user picks one of the given addresses from a dropdown. The
 * constructor stores its inputs, creates and registers the Nifty popup, builds the window into it,
 * and shows it through PopupManager2. It then fills the dropdown and subscribes the click and
 * close listeners. The listeners read the fields below; OK or closing reports through the
 * AddressListener.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.net.InetAddress;
import java.util.ResourceBundle;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.AddressListener;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

public final class DeviceSelectionPopup extends ResizableElement {
	
	public DeviceSelectionPopup(SimulatorApp app, InetAddress[] addresses, AddressListener callback, int mode) {
		super(320 * Simulator.scale,  170 * Simulator.scale, 320 * Simulator.scale, 320 * Simulator.scale, 170 * Simulator.scale, 170 * Simulator.scale, "popupDevice");
		
		this.owner = app;
		
		this.addresses = addresses;
		
		this.callback = callback;
		
		this.mode = mode;
		
		this.screen = app.getScreen();
		
		this.nifty = app.getNifty();
		
		this.bundle = Localization.getInstance().getBundle();
				
		// Registers a popup definition under the name plus "Builder", then creates its instance
		// with the plain name as id.
		if(this.popup == null) {

			PopupBuilder builder = new PopupBuilder(this.getName2() + "Builder");
			builder.childLayoutAbsolute();
			builder.registerPopup(this.nifty);
			this.popup = this.nifty.createPopupWithId(this.getName2() + "Builder", this.getName2());
		}
		
		// The window is built only when the inherited element is not yet set, so the popup is
		// filled once.
		if(this.element == null)  this.element = new DeviceWindowBuilder (this, "windowDevice", this.bundle.getString("deviceSelectionWindow")).build(this.nifty, this.screen, this.popup);
		
		// Shown before the dropdown is filled and listeners subscribed.
		PopupManager2.getInstance().showPopup(screen, getName2(), this);
		
		// Needs the dropdown already built inside popup.
		populateAddresses();
		
		buttonListener = new ButtonClickListener(this);
		
		windowListener = new WindowCloseListener2(this);

		this.nifty.subscribe(this.screen, "deviceButtonCancel", ButtonClickedEvent.class, this.buttonListener);
		
		this.nifty.subscribe(this.screen, "deviceButtonOk", ButtonClickedEvent.class, this.buttonListener);
		
		this.nifty.subscribe(this.screen, "windowDevice", WindowClosedEvent.class, this.windowListener);
		
		// Asks for focus on OK, the only focusable button.
		scheduleFocus("deviceButtonOk");
		
	}
	
	/**
	 * Adds each address as its host-address text in array order, so dropdown index i matches
	 * addresses[i], then selects the first entry.
	 */
	private void populateAddresses() {
		
		DropDown dropDown = popup.findNiftyControl("dropDownDevice", DropDown.class);
		
		for(int i=0; i < addresses.length; i++) dropDown.addItem(addresses[i].getHostAddress());

		dropDown.selectItemByIndex(0);
	}
	
	/**
	 * Cancel path, also used when the window is closed: closes the popup and reports null to any
	 * callback.
	 */
	@Override
	public final void onChanged() {
		
		PopupManager2.getInstance().closePopup(this.getName2());
		
		if(callback != null) callback.onAddressFound(null);
	}
	
	SimulatorApp owner;
	
	ResourceBundle bundle;

	private Screen screen;
	
	private Nifty nifty;
	
	/**
	 * The Nifty popup element that holds the window; the listeners look up the dropdown and
	 * checkbox through it.
	 */
	Element popup = null;
	
	/**
	 * Set by the OK handler so a later OK click does nothing.
	 */
	boolean applied = false;
	
	AddressListener callback;
	
	/**
	 * Index order here matches the dropdown's items.
	 */
	InetAddress[] addresses;
	
	private EventTopicSubscriber buttonListener;
	
	private EventTopicSubscriber windowListener;
	
	private int mode;

}
