package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.SliderChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

/** Acts, if the slider for light value was changed. */
final class SliderChangedListener2 implements
		EventTopicSubscriber {

	private WindSettingsPopup owner;

	SliderChangedListener2(WindSettingsPopup owner) {
		this.owner = owner;
	}

	/**
	 * Is called, if the slider for light value was changed.
	 * 
	 * @param eventTopic
	 *            The name of the event.
	 * @param object
	 *            The associated event.
	 */
	public final void onEvent(final String eventTopic, final Object object) {
		SliderChangedEvent event = (SliderChangedEvent) object;
		// The slider value is truncated to a whole percent before it is applied.
		int value = (int) event.getValue();
		owner.applyLightValue(value);
	}
}
