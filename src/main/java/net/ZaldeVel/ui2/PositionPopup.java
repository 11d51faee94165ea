/*
 * Asks the user for an X, Y, Z position and hands it to a PropertySink. The constructor builds a
 * Nifty popup and its window, subscribes the listeners, shows the popup and resets the three
 * fields to zero. The listeners share the position array and the confirmed flag with this class,
 * and they close the popup through onChanged.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.TextField;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.config2.PropertySink;

import org.bushe.swing.event.EventTopicSubscriber;

public final class PositionPopup extends BasePopup {

	private EventTopicSubscriber okListener;
	private EventTopicSubscriber closeListener;

	private Screen screen;
	private Nifty nifty;

	SimulatorApp host;
	ResourceBundle bundle;
	Element popupElement = null;
	float[] position = new float[] { 0, 0, 0 };
	PropertySink callback;
	// set once the popup has been confirmed or cancelled, so later events are ignored
	boolean confirmed = false;
	String target;
	String property;

	public PositionPopup(SimulatorApp host, PropertySink caller, String item, String name) {

		// Sizes of 300 by 170 times Simulator.scale and the name "popupPosition" go to the base
		// class.
		super(300 * Simulator.scale, 170 * Simulator.scale, 300 * Simulator.scale, 300 * Simulator.scale, 170 * Simulator.scale, 170 * Simulator.scale, "popupPosition");

		this.host = host;
		callback = caller;
		property = name;
		target = item;

		screen = host.getScreen();
		nifty = host.getNifty();
		bundle = Localization.getInstance().getBundle();

		// The popup is registered and created under getName2(), with a builder id of that name
		// plus "Builder".
		if (popupElement == null) {
			PopupBuilder popupBuilder = new PopupBuilder(getName2() + "Builder");
			popupBuilder.childLayoutAbsolute();
			popupBuilder.registerPopup(nifty);
			popupElement = nifty.createPopupWithId(getName2() + "Builder", getName2());
		}

		if (element == null) {

			// The window is built into popupElement, so the text field lookups below depend on
			// this step.
			PositionWindow helixWindow = new PositionWindow(this, "windowSound", bundle.getString("utilityConfiguration"));

			element = helixWindow.build(nifty, screen, popupElement);

		}

		okListener = new PositionButtonListener(this);
		closeListener = new PositionWindowCloseListener(this);

		// One listener serves both buttons and tells them apart by button id; closing the window
		// itself goes to the close listener.
		nifty.subscribe(screen, "positionButtonCancel", ButtonClickedEvent.class, okListener);
		nifty.subscribe(screen, "positionButtonOk", ButtonClickedEvent.class, okListener);
		nifty.subscribe(screen, "windowSound", WindowClosedEvent.class, closeListener);

		PopupManager2.getInstance().showPopup(screen, getName2(), this);
		
		// The fields start at "0" to match the initial position array, so pressing OK without
		// edits commits {0, 0, 0}.
		TextField positionX = popupElement.findNiftyControl("positionX", TextField.class);
		positionX.setText("0");
		
		TextField positionY = popupElement.findNiftyControl("positionY", TextField.class);
		positionY.setText("0");
		
		TextField positionZ = popupElement.findNiftyControl("positionZ", TextField.class);
		positionZ.setText("0");

	}

	@Override
	public final void onChanged() {
		PopupManager2.getInstance().closePopup(getName2());
	}
}
