/*
 * Owns the popup element that all sound dialog builders and listeners search by id. The three
 * listeners keep a reference back to this object and call updateSliderSoundLabel,
 * updateAmbientSoundLabel and onChanged. All setup happens in the constructor: a popup template is
 * registered, the SoundWindowBuilder tree is built into the popup, and five subscriptions link
 * slider, button and window-closed events to the listeners. Controls are filled only after
 * showPopup, so the dialog reflects SoundSettings as they stand at the moment it opens.
 */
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
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.config.SoundSettings;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Sound settings dialog: builds its window once, subscribes listeners by control id, shows itself,
 * then loads current SoundSettings values into the controls.
 */
public final class SoundSettingsPopup extends BasePopup {
	public SoundSettingsPopup(SimulatorApp game) {
		// SoundWindowBuilder later reads width and height from the base popup to size and centre
		// the window.
		super(300 * Simulator.scale, 340 * Simulator.scale, 300 * Simulator.scale, 300
				* Simulator.scale, 340 * Simulator.scale, 340 * Simulator.scale, "popupSound");
		this.popupElement = null;
		this.game = game;
		// screen, nifty and bundle must be set before the window is built, because the builder
		// chain reads the bundle during construction.
		this.screen = game.getScreen();
		this.nifty = game.getNifty();
		this.bundle = Localization.getInstance().getBundle();
		if (this.popupElement == null) {
			// A template named getName2() plus "Builder" is registered, then an instance with id
			// getName2() is created from it. PopupManager2 and the listeners use that id.
			PopupBuilder builder = new PopupBuilder(getName2() + "Builder");
			builder.childLayoutAbsolute();
			builder.registerPopup(this.nifty);
			this.popupElement = this.nifty.createPopupWithId(getName2() + "Builder", getName2());
		}
		if (this.element == null)
			this.element = new SoundWindowBuilder(this, "windowSound",
					this.bundle.getString("soundConfiguration")).build(this.nifty, this.screen, this.popupElement);
		this.sliderListener = new SliderChangedListener(this);
		this.buttonListener = new ButtonClickedListener(this);
		this.windowListener = new WindowClosedListener(this);
		// One listener instance serves both sliders and one serves both buttons; each listener
		// filters by control id inside onEvent.
		this.nifty.subscribe(this.screen, "sliderSound", SliderChangedEvent.class, this.sliderListener);
		this.nifty.subscribe(this.screen, "sliderAmbientSound", SliderChangedEvent.class, this.sliderListener);
		this.nifty.subscribe(this.screen, "soundButtonCancel", ButtonClickedEvent.class, this.buttonListener);
		this.nifty.subscribe(this.screen, "soundButtonOk", ButtonClickedEvent.class, this.buttonListener);
		this.nifty.subscribe(this.screen, "windowSound", WindowClosedEvent.class, this.windowListener);
		PopupManager2.getInstance().showPopup(this.screen, getName2(), this);
		CheckBox checkBox = this.popupElement.findNiftyControl("checkBoxSoundAktiv", CheckBox.class);
		checkBox.setChecked(SoundSettings.getInstance().isSoundEnabled());
		checkBox = this.popupElement.findNiftyControl("checkBoxAmbientSoundAktiv", CheckBox.class);
		checkBox.setChecked(SoundSettings.getInstance().isAmbientSoundEnabled());
		TextField textField = this.popupElement.findNiftyControl("soundDopplerFactor", TextField.class);
		textField.setText(String.valueOf(SoundSettings.getInstance().getDopplerFactor()));
		int i = SoundSettings.getInstance().getSoundVolume();
		Slider slider = this.popupElement.findNiftyControl("sliderSound", Slider.class);
		slider.setValue(i);
		// The label is set directly as well, so it shows the stored volume; for example, 75 shows
		// "75%".
		updateSliderSoundLabel(i);
		i = SoundSettings.getInstance().getAmbientVolume();
		slider = this.popupElement.findNiftyControl("sliderAmbientSound", Slider.class);
		slider.setValue(i);
		updateAmbientSoundLabel(i);
		scheduleFocus("soundButtonOk");
	}

	/**
	 * Writes the truncated value plus a percent sign into the text element "sliderSoundValue"; for
	 * example, 42.9 shows "42%".
	 */
	void updateSliderSoundLabel(float value) {
		Element element = this.popupElement.findElementById("sliderSoundValue");
		TextRenderer textRenderer = element.getRenderer(TextRenderer.class);
		textRenderer.setText((int) value + "%");
	}

	/**
	 * Same as updateSliderSoundLabel, but for the text element "sliderAmbientSoundValue".
	 */
	final void updateAmbientSoundLabel(float value) {
		Element element = this.popupElement.findElementById("sliderAmbientSoundValue");
		TextRenderer textRenderer = element.getRenderer(TextRenderer.class);
		textRenderer.setText((int) value + "%");
	}

	@Override
	public final void onChanged() {
		PopupManager2.getInstance().closePopup(getName2());
	}

	private Screen screen;
	private Nifty nifty;
	SimulatorApp game;
	ResourceBundle bundle;
	private EventTopicSubscriber sliderListener;
	private EventTopicSubscriber buttonListener;
	private EventTopicSubscriber windowListener;
	/**
	 * Root of this popup; every lookup by control id in the constructor and the listeners searches
	 * from here.
	 */
	Element popupElement;
}
