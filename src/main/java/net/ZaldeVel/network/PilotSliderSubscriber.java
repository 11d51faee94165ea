package net.ZaldeVel.network;

import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.tools.SizeValue;

import net.ZaldeVel.menu.Simulator;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Subscriber to pilot slider.
 * 
 */
final class PilotSliderSubscriber implements EventTopicSubscriber {

	private PilotInfoWindow owner;

	PilotSliderSubscriber(PilotInfoWindow pilotInfoWindow) {
		owner = pilotInfoWindow;
	}

	@Override
	public void onEvent(String topic, Object data) {
		float sliderValue = ((SliderChangedEvent)data).getValue();

		// if the scroll panel is large enough to hold all pilot boxes, keep the list at the top
		PilotInfoWindow win = owner;
		float elementInfoWindowHeight = win.pilotScroll.getHeight();
		// The full list height is 20 scaled pixels per shown pilot, the same row height as the
		// scrolling code in the window.
		float infoFieldHeight = 20 * win.pilotCount * Simulator.scale;
		// A list that fits in the view is pinned to the top and the slider is ignored.
		if (infoFieldHeight <= elementInfoWindowHeight) {
			win.pilotListPanel.setConstraintY(new SizeValue(0 * Simulator.scale + "px"));
			return;
		}

		// position pilot list depending on slider value (bigger negative)
		int sliderTopY = -Math.round((infoFieldHeight - elementInfoWindowHeight) * sliderValue* 0.01f);
		win.pilotListPanel.setConstraintY(new SizeValue(sliderTopY + "px"));
		win.pilotListPanel.getParent().layoutElements();
	}
}
