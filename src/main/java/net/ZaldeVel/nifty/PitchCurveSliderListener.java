/*
 * Maps slider events onto the five entries of a PitchCurveController's percentValues, storing each
 * slider value negated. Moving slider 0 or 4 spreads the inner points evenly toward the opposite
 * end and pushes all values through setVals; sliders 1 to 3 change only their own entry.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.SliderChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class PitchCurveSliderListener implements EventTopicSubscriber
{

	private PitchCurveController controller;

	PitchCurveSliderListener(PitchCurveController c)
	{
		controller = c;
	}

	
	public final void onEvent(String id, Object data)
	{
		SliderChangedEvent event = (SliderChangedEvent) data;

		if (id.equals(controller.controllerId + "#slider0"))
		{
			controller.percentValues[0] = -(int) event.getValue();
			// Example: value 20 gives p0 = -20; with p4 = 80 the step is 25, yielding 5, 30, 55,
			// and p4 stays 80.
			float f1 = (float) (controller.percentValues[4] - controller.percentValues[0])
					* 0.25F;
			for (int j1 = 1; j1 < 5; j1++)
			{
				controller.percentValues[j1] = controller.percentValues[0]
						+ (int) ((float) j1 * f1);
			}

			controller.update();
			controller.setVals(controller.percentValues);
			return;
		}
		if (id.equals(controller.controllerId + "#slider4"))
		{
			controller.percentValues[4] = -(int) event.getValue();
			float f2 = (float) (controller.percentValues[0] - controller.percentValues[4])
					* 0.25F;

			for (int k1 = 3; k1 >= 0; k1--)
			{
				// Mirror of the slider0 case; k = 0 adds the full span, leaving percentValues[0]
				// unchanged.
				controller.percentValues[k1] = controller.percentValues[4]
						+ (int) ((float) (4 - k1) * f2);
			}
			controller.update();
			controller.setVals(controller.percentValues);
			return;
		}
		for (int i1 = 0; i1 < 5; i1++)
		{
			if (id
					.equals(controller.controllerId + "#slider"
							+ (new Integer(i1)).toString()))
			{
				controller.percentValues[i1] = -(int) event.getValue();
				controller.update();
			}
		}
	}
}
