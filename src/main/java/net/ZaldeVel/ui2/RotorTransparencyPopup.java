/*
 * Popup for setting rotor transparency with a slider. The constructor creates a Nifty popup
 * element, builds the RotorTransparencyWindowBuilder tree into it and subscribes the slider,
 * button and close handlers by element id. It then shows the popup through PopupManager2 and loads
 * the current setting into both the slider and its percentage label. The handlers call back into
 * updateValueText, compare against savedTransparency and close through onChanged; only OK writes a
 * changed value to the app settings.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.Slider;
import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.menu.Simulator;

import org.bushe.swing.event.EventTopicSubscriber;

public final class RotorTransparencyPopup extends BasePopup {

	Element popupElement = null;

	private Nifty nifty;
	private Screen screen;
	
	net.ZaldeVel.view.SimulatorApp game;

	ResourceBundle strings;
	private EventTopicSubscriber sliderSubscriber;
	private EventTopicSubscriber buttonSubscriber;
	private EventTopicSubscriber closeSubscriber;

	/**
	 * Setting at the moment the popup opened; OK saves and reloads only when the slider differs
	 * from it.
	 */
	int savedTransparency;

	public RotorTransparencyPopup(net.ZaldeVel.view.SimulatorApp app2) {
		
		// Every size argument is a base pixel value times the display scale, e.g. 300 becomes 600
		// at scale 2.
		super(300 * Simulator.scale, 140 * Simulator.scale, 
				300 * Simulator.scale, 300 * Simulator.scale, 
				140 * Simulator.scale, 140 * Simulator.scale, "popupRotor");
		
		game = app2;
		
		screen = game.getScreen();
		nifty = game.getNifty();
		strings = Localization.getInstance().getBundle();
		
		if (popupElement == null) {
			
			// A popup with absolute child layout is registered under the name plus "Builder", then
			// instantiated with the popup's own name as its id.
			final PopupBuilder popupBuilder = new PopupBuilder(getName2() + "Builder");
			
			popupBuilder.childLayoutAbsolute();
			popupBuilder.registerPopup(nifty);
			popupElement = nifty.createPopupWithId(getName2() + "Builder", getName2());
		}

	    if (element == null) {

			RotorTransparencyWindowBuilder wb = new RotorTransparencyWindowBuilder(this, "windowRotor", strings.getString("rotorTransparency"));
			element = wb.build(nifty, screen, popupElement);
	    }

	    sliderSubscriber = new TransparencySliderSubscriber(this);
		buttonSubscriber = new TransparencyButtonSubscriber(this);
		closeSubscriber = new TransparencyCloseSubscriber(this);
		
		// Subscriptions are keyed by element id, so these strings must match the ids set in the
		// builders.
		nifty.subscribe(screen, "sliderTransparency", SliderChangedEvent.class, sliderSubscriber);
		
		nifty.subscribe(screen, "transparencyButtonCancel", ButtonClickedEvent.class, buttonSubscriber);
		nifty.subscribe(screen, "transparencyButtonOk", ButtonClickedEvent.class, buttonSubscriber);
	
		nifty.subscribe(screen, "windowRotor", WindowClosedEvent.class, closeSubscriber);
		
		PopupManager2.getInstance().showPopup(screen, getName2(), this);
		
		// The stored value is cast to int, dropping any fraction. The label is set directly as
		// well as the slider.
		savedTransparency = (int) game.getAppSettings().getRotorTransparency();
		
		final Slider slider = popupElement.findNiftyControl("sliderTransparency", Slider.class);
		slider.setValue(savedTransparency);
		updateValueText(savedTransparency);
		
		scheduleFocus("transparencyButtonOk");
	}
	
	/**
	 * Writes the value followed by a percent sign into the sliderTransparencyValue text, e.g. 150
	 * shows as "150%".
	 */
	void updateValueText(final int transparency) {
		
		Element label = popupElement.findElementById("sliderTransparencyValue");
		TextRenderer label2 = label.getRenderer(TextRenderer.class);
		label2.setText(transparency + "%");
	}

	/**
	 * Only closes the popup; OK, Cancel and window close all end here.
	 */
	@Override
	public final void onChanged() {
		
		PopupManager2.getInstance().closePopup(getName2());
	}

}
