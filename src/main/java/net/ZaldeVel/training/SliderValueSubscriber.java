/*
 * Keeps the algorithm text in step with the slider while it is dragged. Each change event is
 * rounded and shown as text; Settings2 itself is written only by applySettings.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.elements.render.TextRenderer;

import org.bushe.swing.event.EventTopicSubscriber;

final class SliderValueSubscriber implements EventTopicSubscriber
{
	private HoverPopup hoverPopup;

	SliderValueSubscriber(HoverPopup hoverPopup0)
	{
		hoverPopup = hoverPopup0;
	}

	public final void onEvent(String topic, Object data)
	{
		// The cast holds because this subscriber is registered only for SliderChangedEvent on
		// sliderAlgorithm.
		SliderChangedEvent event1 = (SliderChangedEvent) data;
		// Math.round on a float rounds halves up; for example, 4.5 shows as 5.
		int value1 = Math.round(event1.getValue());
		TextRenderer renderer = hoverPopup.popupElement.findElementById("textAlgorithm").getRenderer(TextRenderer.class);
		renderer.setText(String.valueOf(value1));
	}
}
