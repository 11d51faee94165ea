/*
 * Updates an OnlyExpoStickCurveController's expo when the topic id equals its control id plus
 * "#sliderExpo", truncating the slider's float value to int before calling update.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.SliderChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class ExpoSliderListener implements EventTopicSubscriber
{
	private OnlyExpoStickCurveController controller;

	ExpoSliderListener(OnlyExpoStickCurveController c)
	{
		controller = c;
	}

	
	public final void onEvent(String id, Object data)
	{
		SliderChangedEvent event = (SliderChangedEvent) data;

		if (id.equals(controller.controlId + "#sliderExpo")) {
			controller.expo = (int)event.getValue();
			controller.update();
		}
	}
	
	


}
