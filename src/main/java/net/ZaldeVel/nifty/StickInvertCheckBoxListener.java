/*
 * Mirrors a checkbox's state into a StickOutputController's inverted flag and, when an observer is
 * set, reports it through setPointEnabled at the controller's internal index. No id is checked, so
 * every checkbox event on its subscribed topic applies.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class StickInvertCheckBoxListener implements EventTopicSubscriber
{

	private StickOutputController controller;

	StickInvertCheckBoxListener(StickOutputController c)
	{
		controller = c;
	}

	
	public final void onEvent(String id, Object data)
	{
		CheckBoxStateChangedEvent event = (CheckBoxStateChangedEvent) data;

		if (event.isChecked())
		{
			controller.inverted = true;
		} else
		{
			controller.inverted = false;
		}
		if (controller.stickOutputObserver != null)
		{
			controller.stickOutputObserver.setPointEnabled(
					controller.internalIndex, controller.inverted);
		}
	}
}
