/*
 * Routes slider events to a StickCurveController by topic id: the deadband, expo and dual-rate
 * sliders each set their own field, with the float value truncated to int, then call update.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.SliderChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class StickCurveSliderListener implements EventTopicSubscriber
{

	private StickCurveController controller;

	StickCurveSliderListener(StickCurveController c)
	{
		controller = c;
	}

	
	public final void onEvent(String id, Object data)
	{
		SliderChangedEvent event = (SliderChangedEvent) data;

		if (id.equals(controller.controllerId + "#sliderDeadBand"))
		{
			controller.deadBand = (int) event.getValue();
			controller.update();
		}
		if (id.equals(controller.controllerId + "#sliderExpo"))
		{
			controller.expo = (int) event.getValue();
			controller.update();
		}
		if (id.equals(controller.controllerId + "#sliderDR"))
		{
			controller.dualRate = (int) event.getValue();
			controller.update();
		}
	}
}
