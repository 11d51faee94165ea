/*
 * Popup for editing trim values held in four three-entry int arrays (pitch, roll, nick, yaw),
 * where slots 0, 1 and 2 match slider id prefixes "1", "2" and "AR". The constructor registers a
 * Nifty popup once and builds the window into it. Callers fill the arrays with setAxisValues, then
 * call showClamped, which opens the popup, copies the arrays into the sliders and subscribes the
 * button and close listeners. Those listeners copy slider values back, pass them to the TireModel
 * and close through onChanged.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.nifty.PercentageSlider;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.rotor.TireModel;
import net.ZaldeVel.rotor.Vehicle;
import net.ZaldeVel.ui2.BasePopup;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

public final class TrimWindow extends BasePopup {
	private Screen screen;
	private Nifty nifty;
	SimulatorApp guiHost;
	ResourceBundle messages;
	private EventTopicSubscriber trimButtonListener;
	private EventTopicSubscriber trimCloseListener;
	/**
	 * Nifty popup element holding the window; every slider lookup by id goes through it.
	 */
	Element popupElement = null;
	/**
	 * Set by TrimButtonListener while it handles one click, so a second click during that time is
	 * dropped.
	 */
	boolean handlingEvent = false;
	/**
	 * One entry per slot: index 0 maps to prefix "1", index 1 to "2", and index 2 to "AR".
	 */
	int[] nickValues = new int[3];
	int[] rollValues = new int[3];
	int[] pitchValues = new int[3];
	int[] yawValues = new int[3];
	/**
	 * Receives the slider tables when OK or OK-and-save is pressed.
	 */
	TireModel trimData;
	/**
	 * May be null; the save step is then skipped.
	 */
	Vehicle trimApplier;

	public TrimWindow(final SimulatorApp guiHost, TireModel trimData, Vehicle applier) {
		// Both widths are 500 and both heights 360, each times Simulator.scale, passed to
		// BasePopup together with the popup name.
		super(500 * Simulator.scale,
			360 * Simulator.scale,
			500 * Simulator.scale,
			500 * Simulator.scale,
			360 * Simulator.scale,
			360 * Simulator.scale,
			"popupTrim");

		this.guiHost = guiHost;
		this.screen = guiHost.getScreen();
		this.nifty = guiHost.getNifty();
		messages = Localization.getInstance().getBundle();

		this.trimData = trimData;
		this.trimApplier = applier;

		// Registers a popup definition named getName2() plus "Builder", then creates an instance
		// whose id is getName2(); PopupManager2 uses that id to show, test and close it.
		if (this.popupElement == null) {
			final PopupBuilder popupBuilder;
			popupBuilder = new PopupBuilder(getName2() + "Builder");
			popupBuilder.childLayoutAbsolute();
			popupBuilder.registerPopup(this.nifty);
			this.popupElement = this.nifty.createPopupWithId(getName2() + "Builder", getName2());
		}

		// The window is built into popupElement, so the popup has to exist before this step.
		if (this.element == null) {
			final TrimWindowBuilder windowBuilder;
			windowBuilder = new TrimWindowBuilder(this, "windowTrim", messages.getString("titleTrim"));
			this.element = windowBuilder.build(this.nifty, this.screen, this.popupElement);
		}

		// Asks for focus on the button with the id that TrimButtonListener treats as OK.
		this.scheduleFocus("trimButtonOk");
	}

	@Override
	public final void showClamped() {
		// The popup is shown first, and the sliders are then filled through popupElement.
		PopupManager2.getInstance().showPopup(this.screen, getName2(), this);

		// Same slot-to-prefix mapping as TrimButtonListener; for example n=2 loads "idleUpARPitch"
		// from pitchValues[2].
		for (int n = 0; n < 3; n++) {
			String prefix;

			switch (n) {
			case 0:
			case 1:
				prefix = "" + (n + 1);
				break;
			default:
				prefix = "AR";
				break;
			}

			final PercentageSlider nickSlider =
				popupElement.findControl("idleUp" + prefix + "Nick", PercentageSlider.class);
			nickSlider.setValue(this.nickValues[n]);

			final PercentageSlider rollSlider =
				popupElement.findControl("idleUp" + prefix + "Roll", PercentageSlider.class);
			rollSlider.setValue(this.rollValues[n]);

			final PercentageSlider pitchSlider =
				popupElement.findControl("idleUp" + prefix + "Pitch", PercentageSlider.class);
			pitchSlider.setValue(this.pitchValues[n]);

			final PercentageSlider yawSlider =
				popupElement.findControl("idleUp" + prefix + "Yaw", PercentageSlider.class);
			// Only the yaw sliders get setNegative, and it is applied before their value is set.
			yawSlider.setNegative();
			yawSlider.setValue(this.yawValues[n]);
		}

		// New listener objects are made on each showClamped call.
		trimButtonListener = new TrimButtonListener(this);
		trimCloseListener = new TrimCloseListener(this);

		// All three button ids go to one listener, which tells them apart by getButton().getId().
		nifty.subscribe(screen, "trimButtonCancel", ButtonClickedEvent.class, trimButtonListener);
		nifty.subscribe(screen, "trimButtonOk", ButtonClickedEvent.class, trimButtonListener);
		nifty.subscribe(screen, "trimButtonOkSave", ButtonClickedEvent.class, trimButtonListener);

		// The close listener subscribes to "windowTrim".
		nifty.subscribe(screen, "windowTrim", WindowClosedEvent.class, trimCloseListener);
	}

	/**
	 * Axis 0 fills pitch, 1 roll, 2 nick and 3 yaw from values[0..2]. values needs at least three
	 * entries or the copy throws ArrayIndexOutOfBoundsException. Any other axis logs the message
	 * once per slot, so axis 5 logs it three times.
	 */
	public final void setAxisValues(final int axis, final int[] values) {
		for (int n = 0; n < 3; n++) {
			switch (axis) {
			case 0:
				pitchValues[n] = values[n];
				break;
			case 1:
				rollValues[n] = values[n];
				break;
			case 2:
				nickValues[n] = values[n];
				break;
			case 3:
				yawValues[n] = values[n];
				break;
			default:
				ConsoleLog.getInstance().append2("Problems in TrimWindow");
				break;
			}
		}
	}

	@Override
	public final void onChanged() {
		// Used by Cancel, both OK buttons and the close listener; it closes the popup by its id.
		PopupManager2.getInstance().closePopup(this.getName2());
	}
}
