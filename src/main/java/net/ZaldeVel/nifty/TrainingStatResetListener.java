/*
 * Resets the held TrainingStatController on every event it receives, ignoring both the topic and
 * the payload.
 */
package net.ZaldeVel.nifty;

import org.bushe.swing.event.EventTopicSubscriber;

final class TrainingStatResetListener implements EventTopicSubscriber<Object>{

	private TrainingStatController controller;

	TrainingStatResetListener(TrainingStatController trainingController) {
		controller = trainingController;
	}

	public final void onEvent(String topic, Object empty) {
		controller.reset();
	}
}
