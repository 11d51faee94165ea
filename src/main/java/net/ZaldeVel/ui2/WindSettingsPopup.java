package net.ZaldeVel.ui2;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.Slider;
import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.controls.TextField;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.config.EnvironmentSettings;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

/** Popup for the wind settings. It allows to define the turbulence. */
public final class WindSettingsPopup extends BasePopup {

	private Screen screen;
	private Nifty nifty;
	SimulatorApp host;
	ResourceBundle bundle;
	EnvironmentSettings windModel; /** model data for wind */
	int lightValue;
	private EventTopicSubscriber sliderListener;
	private EventTopicSubscriber buttonListener;
	private EventTopicSubscriber windowListener;
	Element popup = null;

	public WindSettingsPopup(SimulatorApp host) {
		// Minimum, maximum and default sizes are all the same, so the popup is fixed at 300 by 340
		// pixels times the scale.
		super(300 * Simulator.scale, 340 * Simulator.scale,
				300 * Simulator.scale, 300 * Simulator.scale,
				340 * Simulator.scale, 340 * Simulator.scale,
				"popupWind");

		this.host = host;
		this.screen = host.getScreen();
		this.nifty = host.getNifty();
		this.bundle = Localization.getInstance().getBundle();

		// Build GUI elements
		if (popup == null) {
			PopupBuilder builder = new PopupBuilder(getName2() + "Builder");
			builder.childLayoutAbsolute();
			builder.registerPopup(nifty);
			popup = nifty.createPopupWithId(getName2() + "Builder", getName2());
		}
		// The window id "windowWind" must match the subscription below so the close event reaches
		// this popup.
		if (this.element == null) {
			this.element = new WindSettingsWindowBuilder(this, "windowWind",
					this.bundle.getString("windSettings")).build(nifty, screen,
							popup);
		}

		// register event subscribers to nifty
		this.sliderListener = new SliderChangedListener2(this);
		this.buttonListener = new ButtonClickedListener2(this);
		this.windowListener = new WindowClosedListener2(this);
		// Subscriptions use the control ids set in the builders; renaming an id there silently
		// drops the event here.
		this.nifty.subscribe(screen, "sliderLight", SliderChangedEvent.class,
				this.sliderListener);
		this.nifty.subscribe(screen, "windButtonCancel",
				ButtonClickedEvent.class, this.buttonListener);
		this.nifty.subscribe(screen, "windButtonOk", ButtonClickedEvent.class,
				this.buttonListener);
		this.nifty.subscribe(screen, "windowWind", WindowClosedEvent.class,
				this.windowListener);

		// show the builded element
		PopupManager2.getInstance().showPopup(screen, getName2(), this);

		// fill the controls with the current wind settings
		this.windModel = EnvironmentSettings.getInstance();

		int value;

		TextField textField = popup.findNiftyControl("windLaminarSpeed",
				TextField.class);
		// The model stores m/s and the field shows km/h, so 10 m/s appears as 36.0.
		textField.setText("" + windModel.getWindSpeed() * 3.6f);
		textField = popup
				.findNiftyControl("windLaminarDirection", TextField.class);
		// Radians are shown as whole degrees, truncated: 1.0 rad appears as 57.
		textField.setText("" + (int) (windModel.getWindDirection() * 180
				/ Math.PI));
		textField = popup
				.findNiftyControl("windTurbulentSpeed", TextField.class);
		textField.setText("" + windModel.getTurbulentWindSpeed() * 3.6f);
		textField = popup.findNiftyControl("windTurbulentTimeConstant",
				TextField.class);
		textField.setText("" + windModel.getTurbulenceTimeConstant());
		// The airport light value, when an airport exists, overrides the stored lightness and is
		// kept so cancel can restore it.
		this.lightValue = windModel.getLightness();
		if (this.host.getAirport() != null) {
			this.lightValue = this.host.getAirport().getLevel();
		}

		value = lightValue;
		Slider slider = popup.findNiftyControl("sliderLight", Slider.class);
		slider.setValue(lightValue);
		// Updates the percent label at once, because setting the slider here may not raise a
		// change event to the listener.
		applyLightValue(value);

		CheckBox checkBox = popup.findNiftyControl("checkBoxWindAktiv",
				CheckBox.class);
		checkBox.setChecked(windModel.isWindActive());

		// set focus and keyboard
		this.scheduleFocus("windButtonOk");
	}

	/**
	 * Update the GUI elements after the slider for the light value changed.
	 * Additionally the display light value is changed.
	 * 
	 * @param value
	 *            The current value of the slider for the light.
	 */
	void applyLightValue(float value) {
		// Called on every slider move, so the airport light changes live before OK or cancel.
		final Element panel = this.popup.findElementById("sliderLightValue");
		TextRenderer textRenderer = panel.getRenderer(TextRenderer.class);
		// The fraction is truncated, so 87.9 shows as "87%".
		textRenderer.setText(((int) value) + "%");
		if (host.getAirport() != null) {
			this.host.getAirport().setLevel((int) value);
		}
	}

	/**
	 * Is called, when the closing of the window was initiated by the nifty
	 * system. If the user presses the cancel- or the ok-button this method is
	 * called and the window will be closed.
	 */
	@Override
	public final void onChanged() {
		// Shared by OK, cancel and the window close event; closing is by the popup name.
		PopupManager2.getInstance().closePopup(this.getName2());
	}

	/**
	 * Get the laminar flow direction from the corresponding text field.
	 * 
	 * @return The direction of the wind in rad. If any errors occur, 0.0 rad
	 *         will be returned.
	 */
	final float getLaminarDirection() {
		float result = 0.0f;
		float tmp = 0.0f;
		TextField textField;
		try {
			textField = popup.findNiftyControl("windLaminarDirection",
					TextField.class);
			tmp = Float.parseFloat(textField.getRealText());
			// Values outside 0 to 360 degrees, and parse failures, fall back to 0; 90 gives about
			// 1.5708 rad.
			if (!(tmp < 0.0f || tmp > 360.0f)) {
				result = tmp;
			}
		} catch (Exception ex) {
		}
		return result * (float) Math.PI / 180.0f;
	}

	/**
	 * Get the time constant for the turbulence from the corresponding text
	 * field. If the value in the text field is negative or an error occurs,
	 * the default value of 10 seconds will be returned.
	 * 
	 * @return The relaxation time of the wind in sec.
	 */
	final float getTurbulentTimeConstant() {
		float result = 10;
		float tmp = 10;
		TextField textField;
		try {
			textField = popup.findNiftyControl("windTurbulentTimeConstant",
					TextField.class);
			tmp = Float.parseFloat(textField.getRealText());
			// Zero is accepted; only negatives and parse failures fall back to 10.
			if (!(tmp < 0.0f)) {
				result = tmp;
			}
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * Get the wind speed of the laminar flow from the corresponding text field.
	 * 
	 * @return The speed of the laminar wind in m/s. If any errors occur, 0 m/s
	 *         is returned.
	 */
	final float getLaminarSpeed() {
		float result = 0;
		TextField textField;
		try {
			textField = popup.findNiftyControl("windLaminarSpeed",
					TextField.class);
			// km/h to m/s: 36 km/h gives 10 m/s. No range check, so negatives pass through.
			result = Float.parseFloat(textField.getRealText()) / 3.6f;
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * Get the turbulent wind in form of the root-mean-square from the
	 * corresponding text field.
	 * 
	 * @return The turbulent wind speed in m/s. If any errors occur, 0 m/s is
	 *         returned.
	 */
	final float getTurbulentSpeed() {
		float result = 0;
		TextField textField;
		try {
			textField = popup.findNiftyControl("windTurbulentSpeed",
					TextField.class);
			// Same km/h to m/s conversion as the laminar speed, with 0 on parse failure.
			result = Float.parseFloat(textField.getRealText()) / 3.6f;
		} catch (Exception ex) {
		}
		return result;
	}
}
