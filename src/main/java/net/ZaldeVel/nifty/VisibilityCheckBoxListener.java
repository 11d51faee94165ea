/*
 * Forwards chat and heli visibility checkbox changes for one pilot to the controller's observer,
 * with a gate: the controller's active flag closes after each accepted event and
 * DelayedVisibilityTask opens it again once its interval passes.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.camera.ScheduledTask;

final class VisibilityCheckBoxListener implements EventTopicSubscriber
{

	PilotInfoController controller;

	VisibilityCheckBoxListener(PilotInfoController c)
	{
		controller = c;
	}

	
	public final void onEvent(String id, Object data)
	{

		CheckBoxStateChangedEvent event = (CheckBoxStateChangedEvent) data;

		// While inactive the event is dropped entirely, not queued.
		if (controller.active)
		{			
			controller.active = false;

			String controlId = event.getCheckBox().getId();

			// Ids matching neither suffix still close the gate and schedule the reopening task.
			if (controlId.endsWith("#chatVisible"))
			{
				if (controller.checkboxObserver != null)
				{
					controller.checkboxObserver.setChatVisible2(
							controller.pilotIndex, event.isChecked());
				}
			}

			if (controlId.endsWith("#heliVisible"))
			{
				if (controller.checkboxObserver != null)
				{
					controller.checkboxObserver.setHeliVisible2(
							controller.pilotIndex, event.isChecked());
				}
			}

			// ignore new events for a while (0.4s) before accepting them again
			GameLoop.getInstance().addStepHandler(
					(ScheduledTask)new DelayedVisibilityTask(this, 400000000L));
		}

	}
	

}
