/*
 * Builds the flight-path configuration window inside a Nifty popup, shows it and loads the saved
 * settings into its controls. The constructor runs in a fixed order: it creates the popup, builds
 * the window into it, shows it, fills the drop-downs, selects the saved indexes and finally
 * subscribes the button and window listeners. FlightPathButtonListener writes the selections back
 * on OK. Both listeners call onChanged to close the popup. The item order in populateDropDowns
 * sets the meaning of every index saved in Settings2.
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

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.config.Settings2;

public final class FlightPathPopup extends ResizableElement
{
	private Screen screen;
	private Nifty nifty;

	/**
	 * Builders reach it through their parent chains to get the root element size.
	 */
	SimulatorApp owner;
	/**
	 * Localized strings, used here and by the window's label, caption and button builders.
	 */
	ResourceBundle bundle;
	private EventTopicSubscriber buttonListener;
	private EventTopicSubscriber windowListener;
	/**
	 * Nifty popup element that hosts the window; every control is looked up by id inside it.
	 */
	Element popup = null;

	public FlightPathPopup(SimulatorApp owner)
	{
		// Width and height bounds, all scaled by Simulator.scale; 320 by 335 becomes 640 by
		// 670 when it is 2.
		super(320 * Simulator.scale, 335 * Simulator.scale, 320 * Simulator.scale, 320 * Simulator.scale, 335 * Simulator.scale, 335 * Simulator.scale, "popupFlightPath");

		this.owner = owner;

		this.screen = owner.getScreen();
		this.nifty = owner.getNifty();

		// Loaded before the window is built, because the builders read it for their text.
		bundle = Localization.getInstance().getBundle();

		if (this.popup == null)
		{
			PopupBuilder popup;
			(popup = new PopupBuilder(this.getName2() + "Builder")).childLayoutAbsolute();
			popup.registerPopup(this.nifty);
			this.popup = this.nifty.createPopupWithId(this.getName2() + "Builder", this.getName2());
		}
		if (this.element == null)
			this.element = new FlightPathWindowBuilder(this, "windowFlightPath", this.bundle.getString("flightPathConfiguration")).build(this.nifty, this.screen, this.popup);

		net.ZaldeVel.nifty.PopupManager2.getInstance().showPopup(this.screen, this.getName2(), this);

		// Items must be in place before the saved indexes below are selected, since those indexes
		// refer to these items.
		this.populateDropDowns();

		DropDown dropDownType = this.popup.findNiftyControl("dropDownType", DropDown.class);
		dropDownType.selectItemByIndex(Settings2.getInstance().getFlightPathType());

		// A saved size of 1 selects "M", the second item added.
		DropDown dropDownSize = this.popup.findNiftyControl("dropDownSize", DropDown.class);
		dropDownSize.selectItemByIndex(Settings2.getInstance().getFlightPathSize());

		DropDown dropDownNumber = this.popup.findNiftyControl("dropDownNumber", DropDown.class);
		dropDownNumber.selectItemByIndex(Settings2.getInstance().getFlightPathNumber());

		DropDown dropDownFrequency = this.popup.findNiftyControl("dropDownFrequency", DropDown.class);
		dropDownFrequency.selectItemByIndex(Settings2.getInstance().getFlightPathFrequency());

		DropDown dropDownVariable = this.popup.findNiftyControl("dropDownVariable", DropDown.class);
		dropDownVariable.selectItemByIndex(Settings2.getInstance().getFlightPathVariable());

		DropDown dropDownColorMap = this.popup.findNiftyControl("dropDownColorMap", DropDown.class);
		dropDownColorMap.selectItemByIndex(Settings2.getInstance().getFlightPathColorMap());

		CheckBox checkBoxActive = this.popup.findNiftyControl("checkBoxActive", CheckBox.class);
		// The checkbox starts from isLayerEnabled, but OK writes it back through
		// SelectionMenus.setLayer.
		checkBoxActive.setChecked(Settings2.getInstance().isLayerEnabled());

		// One button listener serves both buttons and tells them apart by button id.
		this.buttonListener = new FlightPathButtonListener(this);
		this.windowListener = new FlightPathWindowListener(this);

		// These topics are the button ids set in ButtonRowPanel2 and the window id given to
		// FlightPathWindowBuilder above.
		this.nifty.subscribe(this.screen, "flightPathButtonCancel", ButtonClickedEvent.class, this.buttonListener);
		this.nifty.subscribe(this.screen, "flightPathButtonOk", ButtonClickedEvent.class, this.buttonListener);
		this.nifty.subscribe(this.screen, "windowFlightPath", WindowClosedEvent.class, this.windowListener);

		// Focus goes to the OK button, which OkButtonBuilder marks focusable.
		scheduleFocus("flightPathButtonOk");
	}

	/**
	 * Fills the six drop-downs, each in a fixed item order. Type, frequency and variable entries
	 * come from the bundle, while size, number and colormap entries are literal. It runs once,
	 * from the constructor, after the window exists. Calling it again would append a second copy
	 * of every item.
	 */
	private void populateDropDowns()
	{
		String[] disple = new String[3];
		DropDown comp = popup.findNiftyControl("dropDownType", DropDown.class);
		disple[0] = bundle.getString("flightPathType0");
		disple[1] = bundle.getString("flightPathType1");
		disple[2] = bundle.getString("flightPathType2");

		for (String dis : disple)
			comp.addItem(dis);

		comp = popup.findNiftyControl("dropDownSize", DropDown.class);
		comp.addItem("S");
		comp.addItem("M");
		comp.addItem("L");

		comp = popup.findNiftyControl("dropDownNumber", DropDown.class);
		// Indexes 0 to 3 stand for 20, 50, 100 and 200.
		comp.addItem("20");
		comp.addItem("50");
		comp.addItem("100");
		comp.addItem("200");

		comp = popup.findNiftyControl("dropDownFrequency", DropDown.class);
		disple = new String[3];
		disple[0] = bundle.getString("flightPathFrequency0");
		disple[1] = bundle.getString("flightPathFrequency1");
		disple[2] = bundle.getString("flightPathFrequency2");

		for (String dis : disple)
			comp.addItem(dis);

		comp = popup.findNiftyControl("dropDownVariable", DropDown.class);
		disple = new String[6];
		disple[0] = bundle.getString("flightPathVar0");
		disple[1] = bundle.getString("flightPathVar1");
		disple[2] = bundle.getString("flightPathVar2");
		disple[3] = bundle.getString("flightPathVar3");
		disple[4] = bundle.getString("flightPathVar4");
		disple[5] = bundle.getString("flightPathVar5");

		for (String dis : disple)
			comp.addItem(dis);

		comp = popup.findNiftyControl("dropDownColorMap", DropDown.class);
		disple = new String[5];
		// Five names, matching the five visible entries set in ColormapDropDownBuilder.
		disple[0] = "Jet";
		disple[1] = "Hot";
		disple[2] = "Spring";
		disple[3] = "Autumn";
		disple[4] = "Gray";

		for (String dis : disple)
			comp.addItem(dis);
	}

	/**
	 * Closes the popup by name. The button listener calls it for both OK and Cancel, and the
	 * window listener calls it on window close.
	 */
	@Override
	public final void onChanged()
	{
		net.ZaldeVel.nifty.PopupManager2.getInstance().closePopup(this.getName2());
	}
}
