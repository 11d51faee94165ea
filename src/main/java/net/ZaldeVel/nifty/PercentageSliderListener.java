/*
 * On events for the control's "#slider" id, stores the slider value, truncated to int, in the
 * PercentageSlider's halfSteps and then calls update.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.SliderChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class PercentageSliderListener implements EventTopicSubscriber
{

	private PercentageSlider slider;

	PercentageSliderListener(PercentageSlider slider)
	{
		this.slider = slider;
	}

	
	public final void onEvent(String id, Object data)
	{
		SliderChangedEvent event = (SliderChangedEvent) data;

		if (id.equals(slider.controlId + "#slider"))
		{
			slider.halfSteps = (int) event.getValue();
			slider.update();
		}
	}
}
