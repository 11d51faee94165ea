/*
 * Turns slider events for a five-point throttle curve into entries of the controller's
 * throttlePercents array, storing each slider value negated, then calls update. The two end
 * sliders rewrite every point and push the array back to the sliders with setVals, while middle
 * sliders change only their own point.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.SliderChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class ThrottleCurveSliderListener implements EventTopicSubscriber<SliderChangedEvent>{

	private ThrottleCurveController controller;

	ThrottleCurveSliderListener(ThrottleCurveController throttleCurveController) {
		controller = throttleCurveController;
	}

	public final void onEvent(String topic, SliderChangedEvent event) {
		// Moving an end point spreads the points in between evenly towards the other end
		if(topic.equals(controller.controlId + "#slider0")) {
			// Negation flips the slider scale, e.g. a slider value of -40 stores 40.
			controller.throttlePercents[0] = -(int) event.getValue();
			float dif = controller.throttlePercents[4] - controller.throttlePercents[0];
			// A quarter of the span is the step, e.g. ends 0 and 100 give 25, 50 and 75 between
			// them.
			dif *= 0.25f;
			for(int i = 1; i < 5; i++) {
				// The int cast truncates, so ends 0 and 10 give 2, 5 and 7.
				controller.throttlePercents[i] = controller.throttlePercents[0] + (int) (dif * i);
			}
			controller.update();
			controller.setVals(controller.throttlePercents);
		}
		else if(topic.equals(controller.controlId + "#slider4")) {
			controller.throttlePercents[4] = -(int) event.getValue();
			float dif = controller.throttlePercents[0] - controller.throttlePercents[4];
			dif *= 0.25f;
			// For example, point 0 at 100 and point 4 at 20 give points 3 down to 0 as 40, 60, 80
			// and 100.
			for(int i = 3; i >= 0; i--) {
				controller.throttlePercents[i] = controller.throttlePercents[4] + (int) (dif * (4 - i));
			}
			controller.update();
			controller.setVals(controller.throttlePercents);
		}
		else {
			for(int i = 0; i < 5; i++) {
				// Slider0 and slider4 are handled above, so only indices 1 to 3 can match here.
				if(topic.equals(controller.controlId + "#slider" + i)) {
					controller.throttlePercents[i] = -(int) event.getValue();
					controller.update();
				}
			}
		}
	}
}
