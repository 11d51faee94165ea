/*
 * Creates the playback control window and keeps its sliders, percent labels and ActiveSelection in
 * step. The constructor builds the window once, then routes slider, button and close events from
 * the named controls to three subscriber objects. The set methods push a value from code into a
 * slider and its label, and the on...Changed methods react to a moved slider. Those handlers keep
 * minPercent <= position <= maxPercent by dragging the other values along.
 */
package net.ZaldeVel.recorder;

import com.jme3.asset.plugins.FileLocator;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.Slider;
import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

public final class PlayControlScreen extends ResizableElement {
	SimulatorApp recorder;
	/**
	 * Percent bounds of the playback range, starting at 0 and 100; position is the current percent
	 * within them.
	 */
	int minPercent;
	int maxPercent;
	int position;
	/**
	 * True only while a set method writes a value into a slider; setBusy is synchronized.
	 */
	boolean busy = false;
	ResourceBundle bundle;

	private Nifty nifty;
	private Screen screen;
	private EventTopicSubscriber sliderListener;
	private EventTopicSubscriber buttonListener;
	private EventTopicSubscriber windowListener;


	public PlayControlScreen(final SimulatorApp game) {
		super(410 * Simulator.scale, 230 * Simulator.scale, 410 * Simulator.scale, 410 * Simulator.scale,
				230 * Simulator.scale, 230 * Simulator.scale, game.getRootElement().getId());
		recorder = game;
		screen = game.getScreen();
		nifty = game.getNifty();
		// The bundle must be set before the window builder runs, since SpeedLabelBuilder reads its
		// caption through this field.
		bundle = Localization.getInstance().getBundle();
		// The images folder is registered with the asset manager only while the window is built,
		// so images it references load from that folder.
		game.getAssetManager().registerLocator(FilePaths.getImagesPath(),
				FileLocator.class);

		// element is inherited; the window is built only when none exists yet.
		if (element == null) {
			element = new RecorderWindowBuilder(this, "windowPlay", bundle.getString("recorderPlayControl"))
					.build(nifty, screen, recorder.getRootElement());
		}

		game.getAssetManager().unregisterLocator(FilePaths.getImagesPath(),
				FileLocator.class);

		// Each subscriber receives events for the control ids listed below; these ids must match
		// the ones given to the builders, such as sliderSpeed in ControlRowBuilder.
		sliderListener = new SliderSubscriber(this);
		buttonListener = new ButtonSubscriber(this);
		windowListener = new ViewSubscriber(this);
		nifty.subscribe(screen, "sliderSpeed", SliderChangedEvent.class,
				sliderListener);
		nifty.subscribe(screen, "sliderPosition", SliderChangedEvent.class,
				sliderListener);
		nifty.subscribe(screen, "sliderLeft", SliderChangedEvent.class,
				sliderListener);
		nifty.subscribe(screen, "sliderRight", SliderChangedEvent.class,
				sliderListener);
		nifty.subscribe(screen, "buttonStop", ButtonClickedEvent.class,
				buttonListener);
		nifty.subscribe(screen, "buttonPause", ButtonClickedEvent.class,
				buttonListener);
		nifty.subscribe(screen, "buttonPlay", ButtonClickedEvent.class,
				buttonListener);
		nifty.subscribe(screen, "buttonSave", ButtonClickedEvent.class,
				buttonListener);
		nifty.subscribe(screen, "windowPlay", WindowClosedEvent.class,
				windowListener);

		minPercent = 0;
		maxPercent = 100;
	}


	private synchronized void setBusy(boolean b) {
		busy = b;
	}


	/**
	 * Moves the position slider and label from code. Values outside minPercent..maxPercent and
	 * repeats of the current value are ignored, and with sliderOnly true ActiveSelection is left
	 * unchanged.
	 */
	public final void setPosition(final int percent, final boolean sliderOnly) {
		if ((percent > maxPercent) || (percent < minPercent)) {
			return;
		}

		if (position != percent) {
			position = percent;

			Slider slider = recorder.getRootElement().findNiftyControl("sliderPosition",
					Slider.class);

			if (!sliderOnly) {
				ActiveSelection.getInstance().setPosition(percent);
			}
			// busy is true exactly while the slider receives the value set from here.
			setBusy(true);
			if (slider != null) {
				slider.setValue(percent);
			}
			setBusy(false);

			Element e = recorder.getRootElement().findElementById("positionZahl");
			if (e != null) {
				TextRenderer rend = e.getRenderer(TextRenderer.class);
				rend.setText(percent + "%");
			}
		}
	}


	/**
	 * Unlike setPosition, there is no range check or change test; the value is stored and shown
	 * even if it passes position or maxPercent.
	 */
	public final void setMinPercent(final int percent, final boolean sliderOnly) {
		minPercent = percent;
		Slider slider = recorder.getRootElement().findNiftyControl("sliderLeft",
				Slider.class);
		if (!sliderOnly) {
			ActiveSelection.getInstance().setStart(percent);
		}
		setBusy(true);
		if (slider != null) {
			slider.setValue(percent);
		}
		setBusy(false);

		Element e = recorder.getRootElement().findElementById("leftZahl");
		if (e != null) {
			TextRenderer rend = e.getRenderer(TextRenderer.class);
			rend.setText(percent + "%");
		}
	}


	/**
	 * Mirrors setMinPercent, except that ActiveSelection is updated after the slider rather than
	 * before.
	 */
	public final void setMaxPercent(final int percent, final boolean sliderOnly) {
		maxPercent = percent;
		Slider slider = recorder.getRootElement().findNiftyControl("sliderRight",
				Slider.class);
		setBusy(true);
		if (slider != null) {
			slider.setValue(percent);
		}
		setBusy(false);
		if (!sliderOnly) {
			ActiveSelection.getInstance().setEnd(percent);
		}

		Element e = recorder.getRootElement().findElementById("rightZahl");
		if (e != null) {
			TextRenderer rend = e.getRenderer(TextRenderer.class);
			rend.setText(percent + "%");
		}
	}


	/**
	 * Both getWidth3 and getHeight3 report a fixed 200.
	 */
	@Override
	public final float getWidth3() {
		return 200f;
	}

	@Override
	public final float getHeight3() {
		return 200f;
	}

	@Override
	public final void onChanged() {

	}


	@Override
	public final void showClamped() {
		super.showClamped();
	}


	/**
	 * setSpeed returns the resulting speed, shown with its fraction cut off by the int cast, e.g.
	 * 87.5 becomes 87%.
	 */
	final void onSpeedSliderChanged(final int value) {
		float speed = ActiveSelection.getInstance().setSpeed(value);
		Element e = recorder.getRootElement().findElementById("speedZahl");
		e.getRenderer(TextRenderer.class).setText((int) speed + "%");
	}


	// moving the position pushes the range bounds along with it
	final void onPositionSliderChanged(final int value) {
		position = value;
		ActiveSelection.getInstance().setPosition(value);
		Element e = recorder.getRootElement().findElementById("positionZahl");
		e.getRenderer(TextRenderer.class).setText(value + "%");
		// Example: with range 20..60, a position of 70 calls setMaxPercent(70, false), so the
		// right slider, its label and ActiveSelection's end all follow.
		if (maxPercent < value) {
			setMaxPercent(value, false);
		}
		if (minPercent > value) {
			setMinPercent(value, false);
		}
	}


	/**
	 * Example: range 10..50 with position 30 and the left slider moved to 60: maxPercent becomes
	 * 60 first, then setPosition(60) passes its range check because both bounds are already 60.
	 */
	final void onLeftSliderChanged(final int value) {
		ActiveSelection.getInstance().setStart(value);
		// Stored before the checks below, so setPosition sees the new lower bound.
		minPercent = value;
		Element e = recorder.getRootElement().findElementById("leftZahl");
		e.getRenderer(TextRenderer.class).setText(value + "%");
		if (maxPercent < value) {
			setMaxPercent(value, false);
		}
		if (position < value) {
			setPosition(value, false);
		}
	}


	/**
	 * Like onLeftSliderChanged in reverse: maxPercent is stored first and minPercent lowered
	 * before the position is pulled down, so setPosition's range check accepts the new value.
	 */
	final void onRightSliderChanged(final int value) {
		ActiveSelection.getInstance().setEnd(value);
		maxPercent = value;
		Element e = recorder.getRootElement().findElementById("rightZahl");
		e.getRenderer(TextRenderer.class).setText(value + "%");
		if (value < minPercent) {
			setMinPercent(value, false);
		}
		if (position > value) {
			setPosition(value, false);
		}
	}

}
