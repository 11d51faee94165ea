package net.ZaldeVel.ui2;

import org.bushe.swing.event.EventTopicSubscriber;

/** Acts, if the window was closed by nifty system. */
final class WindowClosedListener2 implements
		EventTopicSubscriber {

	private WindSettingsPopup owner;

	WindowClosedListener2(WindSettingsPopup owner) {
		this.owner = owner;
	}

	/**
	 * Is called before the windows is closed. The lighting is set to the
	 * original value.
	 * 
	 * @param eventTopic
	 *            The name of the event.
	 * @param object
	 *            The associated event.
	 */
	public final void onEvent(final String eventTopic, final Object object) {
		// Closing through the window behaves like cancel: the light is reset and nothing is
		// stored.
		if (owner.host.getAirport() != null) {
			owner.host.getAirport().setLevel(owner.lightValue);
		}
		owner.onChanged();
	}
}
